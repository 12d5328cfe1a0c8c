/*
 * Turns vertical drags on its content into a pull offset and a small state machine.
 * dispatchTouchEvent finds the first Pullable child on each event. It grows pullDownY or pullUpY
 * at half the finger's speed while the content allows it, and picks INIT or a RELEASE_TO_* state
 * by comparing the pull with barHeight. Letting go past the bar snaps the pull to one bar and
 * calls the listener through startWork. finishLoading shows the result, and half a second later
 * setState(INIT) zeroes both pulls. layoutPull turns the pull values into translations of the
 * content and both bars.
 */
package cn.com.obrafen.widget.newrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a {@link Pullable} content view. Pulling it down from its top past the header's height and
 * letting go starts a refresh; pulling it up from its end past the footer's height starts a
 * load-more. The listener's work ends with one of the finish methods, which put the content back.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * States 0 to 4 also index HEAD_TEXTS and FOOT_TEXTS; DONE (5) plus a result gives 5 for
     * SUCCEED and 6 for FAIL.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Seven entries each: one text per state 0 to 4, then the two results; the empty entries are
     * states that belong to the other bar.
     */
    private static final String[] HEAD_TEXTS = {"下拉刷新", "釋放立即刷新", "正在刷新...", "", "", "刷新成功", "刷新失敗"};
    private static final String[] FOOT_TEXTS = {"上拉加載更多", "", "", "釋放立即加載", "正在加載...", "加載成功", "加載失敗"};

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private int state = INIT;
    private float lastY;
    /**
     * pullDownY is zero or positive and pullUpY zero or negative; touch moves never make both
     * non-zero, and the non-zero one is the content's offset in pixels.
     */
    private float pullDownY;
    private float pullUpY;
    private final int barHeight;
    private final TextView headView;
    private final TextView footView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp in pixels, for example 100 at density 2; it is both the bars' height and the pull
        // needed to arm a refresh or load.
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headView = createBar(context, Gravity.TOP);
        footView = createBar(context, Gravity.BOTTOM);
    }

    private TextView createBar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setVisibility(View.INVISIBLE);
        // The bars are ordinary children added before any inflated content, so layoutPull must
        // skip them when moving the content.
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /** Moves to a state; INIT (0) also puts the content back in place. */
    public void setState(int to) {
        // Any state other than INIT keeps the pull values, so the content stays where it was.
        state = to;
        if (to == INIT) {
            pullDownY = 0;
            pullUpY = 0;
        }
        layoutPull();
    }

    /** Shows the refresh header and starts a refresh, as if pulled. */
    public void autoRefresh() {
        // Setting the pull before startWork makes layoutPull show the whole header and push the
        // content down by one bar.
        pullDownY = barHeight;
        startWork(REFRESHING);
    }

    public void refreshFinish(int refreshResult) {
        // All four finish methods are the same call; any of them ends whichever of refresh or
        // load-more is under way.
        finishLoading(refreshResult);
    }

    public void finishRefresh(int refreshResult) {
        finishLoading(refreshResult);
    }

    public void loadMoreFinish(int loadResult) {
        finishLoading(loadResult);
    }

    public void finishLoadMore(int loadResult) {
        finishLoading(loadResult);
    }

    /**
     * Ends the refresh or load-more under way: the bar shows the result (SUCCEED or FAIL), then the
     * content goes back in place.
     */
    public void finishLoading(int result) {
        // Calls outside REFRESHING or LOADING are ignored, so a second finish does nothing.
        if (state != REFRESHING && state != LOADING) {
            return;
        }
        // DONE stops layoutPull from overwriting the bar text, so the result text set next stays
        // shown; a positive pullDownY marks a refresh, otherwise the footer gets the text.
        setState(DONE);
        (pullDownY > 0 ? headView : footView).setText((pullDownY > 0 ? HEAD_TEXTS : FOOT_TEXTS)[DONE + (result == SUCCEED ? 0 : 1)]);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a layout still in DONE is reset; if setState moved it elsewhere in the
                // meantime, that state is kept.
                if (state == DONE) {
                    setState(INIT);
                }
            }
        }, 500);
    }

    private Pullable findPullable(ViewGroup group) {
        // Depth-first, so the first Pullable found wins; a hidden ViewGroup is not searched, but a
        // Pullable is taken whatever its visibility.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
            if (child instanceof ViewGroup && child.getVisibility() == View.VISIBLE) {
                Pullable inner = findPullable((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Looked up on every event, so content swapped at run time is found; with none, moves pass
        // through unchanged.
        Pullable pullable = findPullable(this);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull follows the finger at half its speed.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // In DONE a drag moves nothing until the delayed reset.
                if (pullable == null || state == DONE) {
                    break;
                }
                // An existing pull follows the finger both ways and is clamped at zero. A new
                // downward pull needs no upward pull, no load-more running, content at its top and
                // a downward move. During REFRESHING the state stays put while the offset changes.
                // With barHeight 100, a 240-pixel drag gives 120 and RELEASE_TO_REFRESH; dragging
                // back 60 pixels gives 90 and INIT.
                if (pullDownY > 0 || (pullUpY == 0 && state != LOADING && pullable.canPullDown() && dy > 0)) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    if (state != REFRESHING) {
                        state = pullDownY >= barHeight ? RELEASE_TO_REFRESH : INIT;
                    }
                } else if (pullUpY < 0 || (state != REFRESHING && pullable.canPullUp() && dy < 0)) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    if (state != LOADING) {
                        state = -pullUpY >= barHeight ? RELEASE_TO_LOAD : INIT;
                    }
                } else {
                    break;
                }
                layoutPull();
                // While pulled, the content gets no moves, so the list does not scroll as well.
                if (pullDownY > 0 || pullUpY < 0) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release past the bar snaps the pull to exactly one bar height; release in INIT
                // springs back to zero; release while REFRESHING or LOADING leaves the content
                // where the finger left it.
                if (state == RELEASE_TO_REFRESH) {
                    pullDownY = barHeight;
                    startWork(REFRESHING);
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -barHeight;
                    startWork(LOADING);
                } else if (state == INIT) {
                    setState(INIT);
                }
                break;
        }
        // Claiming ACTION_DOWN even when no child does sends the rest of the gesture here, so
        // pulls that start on empty areas still work.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void startWork(int working) {
        // The state is set before the listener runs, so a listener that finishes at once finds
        // REFRESHING or LOADING; otherwise finishLoading would ignore it.
        setState(working);
        if (listener != null) {
            if (working == REFRESHING) {
                listener.onRefresh(this);
            } else {
                listener.onLoadMore(this);
            }
        }
    }

    /** Moves the content by the pull and shows the bar above or below it with the state's text. */
    private void layoutPull() {
        // The head sits at pullDownY - barHeight, just above the content: a pull of 100 with bars
        // of 100 puts it at 0.
        float offset = pullDownY > 0 ? pullDownY : pullUpY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                child.setTranslationY(offset);
            }
        }
        headView.setTranslationY(pullDownY - barHeight);
        footView.setTranslationY(pullUpY + barHeight);
        headView.setVisibility(pullDownY > 0 ? View.VISIBLE : View.INVISIBLE);
        footView.setVisibility(pullUpY < 0 ? View.VISIBLE : View.INVISIBLE);
        if (state != DONE) {
            headView.setText(HEAD_TEXTS[state]);
            footView.setText(FOOT_TEXTS[state]);
        }
        // Moving the bars to the end of the child list keeps them drawn over any content they
        // overlap.
        headView.bringToFront();
        footView.bringToFront();
    }
}
