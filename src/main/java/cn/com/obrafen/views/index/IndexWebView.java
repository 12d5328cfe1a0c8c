/*
 * Wraps a web view with a pull-to-refresh header and fullscreen video support. The header sits
 * inside refreshLayout and is hidden by a top padding of minus its height, measured once in
 * onMeasure. onInterceptTouchEvent watches each gesture and takes it over once a downward drag
 * starts over the web view while it is at its top. onTouchEvent then moves the header and, on
 * release, either reloads or collapses it. The load listener collapses the header again when the
 * page finishes. The chrome client swaps a fullscreen custom view into the window's decor view and
 * restores the saved orientation and system UI flags when it is hidden.
 */
package cn.com.obrafen.views.index;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import cn.com.obrafen.views.R;
import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.widget.CommonWebView;
import cn.com.drararel.AppResources;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.UserUtils;

import listener.ProcessListener;

public class IndexWebView extends BaseView {

    private CommonWebView webView;

    private View refreshLayout;
    /**
     * Height of the header in pixels, 0 until the first measure pass; its negative is the padding
     * that hides the header.
     */
    private int headerHeight = 0;
    private TextView lastUpdatedText;
    private ProgressBar progressBar;
    /**
     * When true, interception is left to the superclass, so no pull gesture is ever started.
     */
    private boolean disablePullRefresh = false;
    /**
     * Obtained lazily on the first intercepted event and recycled at the end of every onTouchEvent
     * call and on any action other than down or move.
     */
    private VelocityTracker velocityTracker;
    private final int touchSlop = ViewConfiguration.getTouchSlop();
    private final int minFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
    /**
     * Start point of the current gesture, set on ACTION_DOWN in both touch handlers; all drag
     * deltas are measured from here.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Set by onInterceptTouchEvent once a drag qualifies as a pull and cleared on up or cancel;
     * while true the header follows the finger.
     */
    private boolean pulling = false;
    /**
     * Cast to Activity by the chrome client, so fullscreen video needs this view to be created
     * with an Activity context.
     */
    private Context context;

    private void initViews(Context context) {
        this.context = context;
        refreshLayout = findViewById(R.Id.index_web_refresh_layout);
        lastUpdatedText = (TextView) refreshLayout.findViewById(AppResources.IdRes.head_lastUpdatedTextView);
        progressBar = (ProgressBar) refreshLayout.findViewById(AppResources.IdRes.head_progressBar);
        webView = findViewById(R.Id.index_web_webview);
        webView.setShowColumn(true);
        // Sets the cache mode before any page is loaded through setData.
        updateCacheMode();
        // Runs for both successful and failed loads, so a refresh always ends with the spinner
        // hidden and the header collapsed.
        webView.setLoadListener(new CommonWebView.LoadListener() {
            @Override
            public void onPageLoaded(boolean success) {
                if (refreshLayout != null) {
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setPadding(0,
                            -1 * headerHeight, 0, 0);
                }
            }
        });
        webView.setWebChromeClient(new IndexWebChromeClient());
    }

    /**
     * Saves the window's orientation and system UI flags on show and puts them back on hide;
     * customView is non-null only while a fullscreen view is attached.
     */
    class IndexWebChromeClient extends WebChromeClient {
        private View                     customView;
        private CustomViewCallback       customViewCallback;
        private int                      originalOrientation;
        private int                      originalSystemUiVisibility;

        @Override
        public void onHideCustomView() {
            FrameLayout decor = (FrameLayout) ((Activity) context)
                    .getWindow().getDecorView();
            decor.removeView(customView);
            customView = null;
            decor.setSystemUiVisibility(originalSystemUiVisibility);
            ((Activity) context)
                    .setRequestedOrientation(originalOrientation);
            // Tells the web view the fullscreen view is gone; this must come after removing the
            // view and restoring the window state.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one view is already showing tears down the current view
            // and does not show the new one.
            if (customView != null) {
                onHideCustomView();
                return;
            }

            customView = view;
            // Captured before any change so onHideCustomView can restore exactly what was there.
            originalSystemUiVisibility = ((Activity) context).getWindow()
                    .getDecorView().getSystemUiVisibility();
            originalOrientation = ((Activity) context).getRequestedOrientation();
            customViewCallback = callback;
            FrameLayout decor = (FrameLayout) ((Activity) context).getWindow()
                    .getDecorView();
            // Adding to the decor view lets the video cover the whole window, including the rest
            // of this layout.
            decor.addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ((Activity) context)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Hides both system bars; the layout flags keep content laid out as if the bars were
            // absent, so the video fills the screen. With plain immersive mode, a swipe from the
            // edge brings the bars back.
            int uiOptions =
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // 隐藏状态栏
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

            ((Activity) context).getWindow().getDecorView()
                    .setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Uses strict comparisons, so a point exactly on an edge of the web view's bounds counts as
     * outside.
     */
    private boolean isPointInWebView(float x, float y) {
        return (x > webView.getLeft() && x < webView.getRight())
                && (y > webView.getTop() && y < webView.getBottom());
    }

    /**
     * Online, pages follow normal HTTP caching; offline, cached copies are used even when expired,
     * falling back to the network only if nothing is cached.
     */
    private void updateCacheMode() {
        if (AppUtils.isNetworkConnected(getContext())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings()
                    .setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    protected void refresh() {
        // 更新为从新的缓存策略
        updateCacheMode();
        webView.reload();
    }

    public boolean isWebScrollTop() {
        return webView.isScrollTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disablePullRefresh)
            return super.onInterceptTouchEvent(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        // Once a pull has started, every move is taken without rechecking, so the web view cannot
        // scroll while the header is dragged.
        if (pulling && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final float x = ev.getX();
        final float y = ev.getY();
        float dx, dy;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                dy = y - downY;
                dx = x - downX;
                // Units of 1000 give pixels per second, the same unit as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000);
                // A pull needs the web view scrolled to its top plus either a mostly vertical
                // downward drag or a fast downward fling. With touchSlop 8, dy 20 and dx 3
                // qualify, while dy 20 and dx 10 do not unless the downward velocity beats
                // minFlingVelocity.
                if (isPointInWebView(x, y)
                        && webView.getScrollY() == 0
                        && ((dy > touchSlop && Math.abs(dx) < touchSlop) || velocityTracker
                        .getYVelocity() > minFlingVelocity)) {
                    pulling = true;
                }
                break;
            // Up, cancel and pointer actions end tracking for this gesture.
            default:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                pulling = false;
                break;
        }

        // Returning true steals the rest of the gesture from the web view and routes it to
        // onTouchEvent.
        return pulling;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("hhjj", "IndexWebView:onMeasure");
        // Measured only while headerHeight is still 0; after that the height stays fixed even if
        // the header's content changes.
        if (refreshLayout != null && headerHeight == 0) {
            measureChild(refreshLayout, widthMeasureSpec, heightMeasureSpec);
            headerHeight = refreshLayout.getMeasuredHeight();
            // A negative top padding equal to the header height shifts the content up so the
            // header sits out of view.
            refreshLayout.setPadding(0, -1 * headerHeight, 0, 0);
            Log.e("hhjj", "IndexWebView:measureChild");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        float dy;
        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Refreshes the last-update label from the stored app_updatetime value so it is
                // current when the header is revealed.
                lastUpdatedText.setText("最後更新：\n"
                        + TimeFormatUtils.formatTimestamp(UserUtils.getStringValue(
                        getContext(), "app_updatetime")));
                break;

            case MotionEvent.ACTION_MOVE:
                dy = y - downY;
                if (pulling) {
                    // The header moves at half the finger speed. With headerHeight 120 and dy 300,
                    // topPadding is 30; the header is fully visible once dy reaches 240.
                    final int topPadding = (int) (dy / 2 - headerHeight);
                    refreshLayout.setPadding(0, topPadding, 0, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                // The web view's top moves with the padding, so this checks whether the header was
                // pulled down at least its own height.
                if (webView.getTop() >= headerHeight) {
                    // Keeps the header fully open while the reload runs; the load listener
                    // collapses it when the page finishes.
                    refreshLayout.setPadding(0, 0, 0, 0);
                    lastUpdatedText.setText("最後更新：\n"
                            + TimeFormatUtils.formatTimestamp(UserUtils.getStringValue(
                            getContext(), "app_updatetime")));
                    refresh();
                } else {
                    // A short pull snaps back to the hidden position without refreshing.
                    refreshLayout.setPadding(0, headerHeight * -1, 0, 0);
                }
                break;
        }
        // Recycled after every touch event, so the next intercepted event obtains a fresh tracker.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // False after up or cancel, so the gesture ends once the finger is released.
        return pulling;
    }

    public void setData(String url) {
        // Uses whichever cache mode updateCacheMode last set.
        webView.loadUrl(url);
    }

    public void setDisablePullRefresh(boolean disablePullRefresh) {
        this.disablePullRefresh = disablePullRefresh;
    }

    public void setProcessListener(ProcessListener listener) {
        webView.setListener(listener);
    }

    public IndexWebView(Context context) {
        this(context, null);
    }

    public IndexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initViews, which looks up its children by id.
        inflate(context, R.Layout.index_web_view, this);
        initViews(context);
    }

}
