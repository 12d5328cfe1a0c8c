/*
 * Tells PullToRefreshLayout whether the list shows its first or last item in full, with flags that
 * turn either answer off.
 */
package cn.com.obrafen.widget.newrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that PullToRefreshLayout pulls down at its top and up at its end; either pull can be
 * switched off.
 */
public class PullableListView extends ListView implements Pullable {
    private boolean disablePullDown;
    private boolean disablePullUp;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisablePullDown(boolean disablePullDown) {
        this.disablePullDown = disablePullDown;
    }

    public void setDisablePullUp(boolean disablePullUp) {
        this.disablePullUp = disablePullUp;
    }

    @Override
    public boolean canPullDown() {
        if (disablePullDown) {
            return false;
        }
        // An empty list has no rows to measure, so both pulls are allowed.
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // The first visible row must be the adapter's first and sit at or below the top padding;
        // the null check covers a list not yet laid out.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (disablePullUp) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        // The mirror case: the adapter's last item is showing and its bottom sits within the
        // bottom padding.
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
