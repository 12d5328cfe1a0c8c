/*
 * Drives a pull-down refresh through touch handling on a header row added as the list's first
 * item. A downward drag at the top of the list grows the header by half the finger's travel. On
 * lift, a header at least headHeight tall starts refreshing, while anything shorter, or a
 * cancelled gesture, shrinks back. The refreshing flag blocks new pulls until stopRefresh clears
 * it and collapses the header, and each step is reported to the single RefreshListener.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose top can be pulled down: let go past the header's height, it refreshes
 * (RefreshListener.onRefresh) until finishRefresh/stopRefresh. Loading more is the footer's
 * (CheckFooterListView).
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** The pull's steps; only onRefresh has work to do in every page. */
    public interface RefreshListener {
        void onRefresh();

        default void onStartSlide() {
        }

        default void onPullDown() {
        }

        default void onScroll() {
        }

        default void onRelease() {
        }

        default void onStartRefresh() {
        }

        default void onCancel() {
        }

        default void onFinished() {
        }

        default void onReset() {
        }
    }

    private final TextView headView;
    /**
     * Fixed at 50 dp, e.g. 100 px at density 2; it is both the release threshold and the height
     * held while refreshing.
     */
    private final int headHeight;
    private RefreshListener refreshListener;
    private boolean pullEnabled = true;
    private boolean checkAngle;
    private View scrollView;
    /**
     * Set by a release past the threshold and cleared only by stopRefresh; while it is true no new
     * pull starts.
     */
    private boolean refreshing;
    /**
     * True from the first qualifying move of a gesture until its up or cancel.
     */
    private boolean pulling;
    private boolean downOnScrollView;
    private float downX;
    private float downY;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headView = new TextView(context);
        headView.setGravity(Gravity.CENTER);
        headView.setTextColor(Color.GRAY);
        setHeadHeight(0);
        // Not selectable, so the header does nothing as a list item when tapped.
        addHeaderView(headView, null, false);
        setOnScrollListener(this);
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setonRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Whether the top can be pulled to refresh; loading more at the end is the footer's. */
    public void setPullEnabled(boolean refresh, boolean loadMore) {
        pullEnabled = refresh;
    }

    public void setRefreshMode(boolean refresh, boolean loadMore) {
        setPullEnabled(refresh, loadMore);
    }

    public void setParam(boolean refresh, boolean loadMore, boolean checkAngle) {
        setPullEnabled(refresh, loadMore);
        setCheck_angle(checkAngle);
    }

    /** With the check on, only a pull steeper than 45 degrees counts, so sideways swipes scroll. */
    public void setCheck_angle(boolean checkAngle) {
        this.checkAngle = checkAngle;
    }

    /** Shows or hides the pull header's words; iconRes (-1 for none) sits beside them. */
    public void setHeadRes(boolean showText, int iconRes) {
        // Transparent text keeps its space, so hiding the words does not change the header's
        // layout.
        headView.setTextColor(showText ? Color.GRAY : Color.TRANSPARENT);
        // A resource id of 0 means no drawable, so -1 clears the icon.
        headView.setCompoundDrawablesWithIntrinsicBounds(iconRes == -1 ? 0 : iconRes, 0, 0, 0);
    }

    /** A sideways-scrolling header: a drag that starts on it is left to it. */
    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void finishRefresh(boolean success, int delay) {
        stopRefresh(success, delay);
    }

    public void stopRefresh(boolean success, int delay) {
        // Calling it when no refresh is running does nothing and reports nothing.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        setHeadHeight(0);
        if (refreshListener != null) {
            refreshListener.onFinished();
            refreshListener.onReset();
        }
    }

    private void setHeadHeight(int height) {
        // Never below 1 px, even when collapsed.
        headView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, height)));
        // While refreshing the first text always shows; otherwise the second shows from headHeight
        // up and the third below it.
        headView.setText(refreshing ? "正在刷新..." : height >= headHeight ? "釋放立即刷新" : "下拉刷新");
    }

    private boolean isOnScrollView(MotionEvent ev) {
        if (scrollView == null || !scrollView.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                // Decided once per gesture at the down point, so a drag begun on the sideways
                // header never pulls, even if it later leaves it.
                downOnScrollView = isOnScrollView(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // At the top means the header is the first visible row and its top is not scrolled
                // above the list's edge; an empty list also counts.
                boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
                // With the angle check, vertical travel must exceed horizontal travel, i.e. be
                // steeper than 45 degrees; without it any angle counts.
                boolean steep = !checkAngle || Math.abs(dy) > Math.abs(ev.getX() - downX);
                // Only a downward move can start a pull, and only once per gesture, so
                // onStartSlide fires a single time.
                if (!pulling && pullEnabled && !refreshing && atTop && dy > 0 && steep && !downOnScrollView) {
                    pulling = true;
                    if (refreshListener != null) {
                        refreshListener.onStartSlide();
                    }
                }
                if (pulling) {
                    // Half the finger's travel, so with headHeight 100 px the finger must move 200
                    // px to reach the threshold; moving back above the down point clamps the
                    // height to 0.
                    setHeadHeight((int) Math.max(0, dy / 2));
                    if (refreshListener != null) {
                        refreshListener.onPullDown();
                    }
                    // Consumed, so the list does not scroll its rows while the header is being
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (refreshListener != null) {
                        refreshListener.onRelease();
                    }
                    // Compares the header's laid-out height, and only a real lift counts: a
                    // cancelled gesture never starts a refresh.
                    if (headView.getHeight() >= headHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        // Holds the header at full height while the refresh runs; onStartRefresh
                        // comes before onRefresh.
                        setHeadHeight(headHeight);
                        if (refreshListener != null) {
                            refreshListener.onStartRefresh();
                            refreshListener.onRefresh();
                        }
                    } else {
                        setHeadHeight(0);
                        if (refreshListener != null) {
                            refreshListener.onCancel();
                        }
                    }
                    // The lift is consumed here and not passed on to the ListView's own handling.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (refreshListener != null) {
            // Forwards every scroll callback without its positions.
            refreshListener.onScroll();
        }
    }
}
