/*
 * Base for the list adapters: it keeps the items, answers count and item lookups from them, and
 * listens to the list's scroll state, redrawing once scrolling stops.
 */
package cn.com.ralrinix.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items that knows whether its list is scrolling (rows then skip
 * loading pictures).
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {

	protected Context context;
	/**
	 * Subclasses may assign a caller's list here, after which add and clear change that same list.
	 */
	protected List<T> items = new ArrayList<T>();
	protected boolean scrolling = false;

	public ListBaseAdapter(Context context) {
		this.context = context;
	}

	public void add(T item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an id does not follow its item when the list changes.
		return position;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean wasScrolling = scrolling;
		scrolling = scrollState != SCROLL_STATE_IDLE;
		// Redraws only on the move from scrolling to idle, so rows drawn while the list moved are
		// drawn again at rest.
		if (wasScrolling && !scrolling) {
			notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
