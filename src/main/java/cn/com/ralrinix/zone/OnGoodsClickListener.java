/*
 * Receives a row's parent, view, item and position on a tap; a long press is optional and is not
 * consumed by default.
 */
package cn.com.ralrinix.zone;

import android.view.View;
import android.view.ViewGroup;

/**
 * Taps on the rows of a BaseRecyclerAdapter, with the row's item.
 */
public interface OnGoodsClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);

    default boolean onItemLongClick(ViewGroup parent, View view, T data, int position) {
        return false;
    }
}
