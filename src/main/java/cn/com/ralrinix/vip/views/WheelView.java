/*
 * A vertical LinearLayout that holds only the visible rows. Every change of adapter, visible count
 * or current item removes all children and asks the adapter for the rows in a window around
 * currentItem. A tap on a row and a finished drag both go through moveTo, which wraps
 * setCurrentItem in scroll start and finish callbacks. setCurrentItem clamps the index, rebuilds
 * the rows and then tells the change listeners.
 */
package cn.com.ralrinix.vip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralrinix.vip.adapters.AbstractWheelAdapter;

/**
 * A picker that shows the rows around its current item; a tap on a row, or a drag up or down by whole
 * rows, makes another row current.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelAdapter adapter;
    private int currentItem;
    /**
     * Window size for rebuild. An even count puts one more row below the current item than above
     * it.
     */
    private int visibleItems = 3;
    /**
     * Y where the current touch began, recorded on ACTION_DOWN in onInterceptTouchEvent.
     */
    private float downY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Rebuilds at once so the new window shows.
        rebuild();
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items the call is ignored and currentItem keeps its value.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into range: with 5 items, -2 becomes 0 and 9 becomes 4.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        // An unchanged index causes no rebuild and no change callbacks.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt before the listeners run, so they already see the new rows.
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Moves to the item as the user does: scrolling starts, the item changes, scrolling ends. */
    private void moveTo(int index) {
        // Scroll callbacks fire even when setCurrentItem changes nothing, for example on a tap on
        // the current row.
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        setCurrentItem(index);
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // With visibleItems 3, current 5 shows rows 4 to 6. Current 0 shows 0 to 2, so the current
        // row is not centred at the top. With 10 items and current 9, first is 8 and last clamps
        // to 9, so only two rows show.
        int first = Math.max(0, currentItem - visibleItems / 2);
        int last = Math.min(adapter.getItemsCount() - 1, first + visibleItems - 1);
        for (int i = first; i <= last; i++) {
            View row = adapter.getItem(i, null, this);
            // A final copy of i, so each click listener moves to its own row.
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveTo(index);
                }
            });
            addView(row);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stores where the touch began, for the intercept test and for the row count in
        // onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // Takes the gesture from the rows only once the finger has moved more than half the first
        // row's height, so short touches stay taps on the rows.
        return event.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && Math.abs(event.getY() - downY) > getChildAt(0).getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            // Counts the drag in row heights, rounded. With rows 40px high, down at 200 and up at
            // 110: 90/40 = 2.25, so 2, and the item two further on becomes current. Dragging down
            // gives a negative count.
            int rows = Math.round((downY - event.getY()) / getChildAt(0).getHeight());
            moveTo(currentItem + rows);
        }
        // Returning true keeps the rest of the gesture, including ACTION_UP, coming here.
        return true;
    }
}
