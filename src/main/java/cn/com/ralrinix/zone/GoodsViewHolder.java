/*
 * Caches each child view by id the first time it is asked for; the chained setters for text,
 * colour, images, checked state, visibility, tags and click listeners all go through that cache.
 */
package cn.com.ralrinix.zone;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A BaseRecyclerAdapter row: finds its views by id (once each) and sets them.
 */
public class GoodsViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();

    public GoodsViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A holder is reused across binds, so after the first search an id is served from the
        // cache.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException is thrown at the call site; the id must exist under itemView, because
        // the setters use the result directly.
        return (V) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public GoodsViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public GoodsViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public GoodsViewHolder setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public GoodsViewHolder setImage(int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
        return this;
    }

    public GoodsViewHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    /**
     * The view must implement Checkable, as a CheckBox does.
     */
    public GoodsViewHolder setChecked(int id, boolean checked) {
        ((Checkable) getView(id)).setChecked(checked);
        return this;
    }

    public GoodsViewHolder setVisible(int id, boolean visible) {
        // Hiding uses GONE, so the view also gives up its layout space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public GoodsViewHolder setTag(int id, Object tag) {
        getView(id).setTag(tag);
        return this;
    }

    public GoodsViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
