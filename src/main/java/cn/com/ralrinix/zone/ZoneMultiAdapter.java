/*
 * Wraps another adapter and puts header rows above it: positions below the header count are
 * headers, and the rest go to the inner adapter, shifted down by that count. A header's layout id
 * also serves as its view type, which is how onCreateViewHolder tells a header holder from an
 * inner one. A subclass binds each header through onBindHeaderHolder, using the data stored with
 * its layout.
 */
package cn.com.ralrinix.zone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts header rows (each its own layout and data) above the rows of another adapter.
 */
public abstract class ZoneMultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter inner;
    private final SparseIntArray headerLayouts = new SparseIntArray();
    private final SparseArray<Object> headerData = new SparseArray<Object>();

    public ZoneMultiAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    /** The header at this position shows layoutId, bound with data in onBindHeaderHolder. */
    public void setHeaderView(int position, int layoutId, Object data) {
        // Positions must run 0, 1, 2… with no gaps, because the header count is the number of keys
        // and lookups go by position; setting the same position again replaces that header.
        headerLayouts.put(position, layoutId);
        headerData.put(position, data);
    }

    public int getHeaderViewCount() {
        return headerLayouts.size();
    }

    protected abstract void onBindHeaderHolder(GoodsViewHolder holder, int position, int viewType, Object data);

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 headers, position 2 is the inner adapter's row 0.
        if (position < getHeaderViewCount()) {
            return headerLayouts.get(position);
        }
        return inner.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type equal to a header layout id gets a header holder, so the inner adapter's
        // view types must differ from those ids.
        if (headerLayouts.indexOfValue(viewType) >= 0) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            onBindHeaderHolder((GoodsViewHolder) holder, position, headerLayouts.get(position), headerData.get(position));
        } else {
            inner.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + inner.getItemCount();
    }
}
