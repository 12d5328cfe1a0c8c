/*
 * Array adapter that also listens to its list's scroll state. It keeps a flag that is true only
 * while the list is flinging, and subclasses can read that flag.
 */
package cn.com.obrafen.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

// 记录滑动的ArrayAdapter
public class ScrollTrackingArrayAdapter<T> extends ArrayAdapter<T> implements AbsListView.OnScrollListener {
	/**
	 * Changed only in onScrollStateChanged, so it stays false until the first fling.
	 */
	protected boolean flinging = false;

	public ScrollTrackingArrayAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			flinging = false;
			// The rows are redrawn once the list comes to rest, after flinging has already been
			// cleared.
			this.notifyDataSetChanged();
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			flinging = false;
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			flinging = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
