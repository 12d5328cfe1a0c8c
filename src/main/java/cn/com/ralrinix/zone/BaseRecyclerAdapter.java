/*
 * Inflates one row layout per item, or a header layout for view type 1 when a subclass supplies
 * one. On each bind it sets tap and long-press handlers that pass the row's item to the current
 * listener, then fills the row through convert. convert forwards to bindItem, so a subclass
 * overrides either one; both are empty here. The item list is read on every bind and tap, so after
 * replacing or changing it, call notifyDataChanged.
 */
package cn.com.ralrinix.zone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list, one layout per row: subclasses fill a row in convert (or
 * bindItem); taps go to the OnGoodsClickListener.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<GoodsViewHolder> {
    protected final Context context;
    private final int layoutId;
    protected List<T> data;
    private OnGoodsClickListener<T> listener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    /**
     * A subclass that overrides convert bypasses bindItem.
     */
    public void convert(GoodsViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(GoodsViewHolder holder, T item, int position) {
    }

    public void setOnGoodsClickListener(OnGoodsClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Uses the same listener slot as setOnGoodsClickListener; the later call wins.
     */
    public void setOnItemClickListener(OnGoodsClickListener<T> listener) {
        setOnGoodsClickListener(listener);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** The layout of a header row (view type 1), 0 when there is none. */
    protected int getHeaderLayoutId() {
        return 0;
    }

    protected void bindHeader(GoodsViewHolder holder, int position) {
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 arises only if a subclass overrides getItemViewType; by default every row is
        // type 0.
        int id = viewType == 1 && getHeaderLayoutId() != 0 ? getHeaderLayoutId() : layoutId;
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(id, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {
        if (getItemViewType(position) == 1 && getHeaderLayoutId() != 0) {
            // Header rows get no tap handlers and no item lookup.
            bindHeader(holder, position);
            return;
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The parent passed on is the row's own parent view.
                    listener.onItemClick((ViewGroup) v.getParent(), v, data.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press is not consumed.
                return listener != null
                        && listener.onItemLongClick((ViewGroup) v.getParent(), v, data.get(position), position);
            }
        });
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of failing.
        return data == null ? 0 : data.size();
    }
}
