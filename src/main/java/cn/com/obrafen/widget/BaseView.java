/*
 * Lays a loading spinner and a retry message over whatever content a subclass adds, and routes the
 * screen's lifecycle hooks through default chains. The overlays are made lazily by initBaseViews,
 * which every init alias and every show call runs, so they are built once and sit above the
 * content. A tap on the error overlay hides it, shows the non-blocking spinner and calls reload,
 * which falls through to reLoad. The other hooks chain the same way: onPageShow to fetchData(true)
 * to loadData(false), refresh to onRefresh, and onRecycle to clearData, all empty here until a
 * subclass overrides one.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The base of every tab and page view. Subclasses add their content, then show a loading overlay
 * while they fetch and an error overlay when a fetch fails; a tap on the error overlay reloads.
 * The hooks (onPageShow, fetchData, loadData, reload/reLoad, refresh, onRefresh, reloadData,
 * clearData, onRecycle) are what the hosting screen calls.
 */
public class BaseView extends RelativeLayout {
    protected Context context;
    private FrameLayout loadingView;
    private TextView errorView;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Adds the loading and error overlays above the content added so far. */
    public void initBaseViews() {
        // Already built: later calls only raise both overlays again, so content added after the
        // first call still stays beneath them.
        if (loadingView != null) {
            bringOverlaysToFront();
            return;
        }
        ViewGroup.LayoutParams full = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadingView = new FrameLayout(getContext());
        loadingView.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(View.GONE);
        // The loading overlay is added first, so the error overlay added next draws above it when
        // both are visible.
        addView(loadingView, full);
        errorView = new TextView(getContext());
        errorView.setText("加載失敗，點擊重試");
        errorView.setGravity(Gravity.CENTER);
        // The white background hides the content beneath the retry text.
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setTextColor(Color.DKGRAY);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showError(false);
                // Passing false here shows the spinner without blocking taps; it does not hide it.
                showLoading(false);
                reload();
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void bringOverlaysToFront() {
        loadingView.bringToFront();
        errorView.bringToFront();
    }

    /**
     * This alias and the five below all run the same idempotent setup, so a subclass may call any
     * of them, in any order, more than once.
     */
    public void initLoading() {
        initBaseViews();
    }

    public void initProcess() {
        initBaseViews();
    }

    public void afterInit() {
        initBaseViews();
    }

    public void setupLayout() {
        initBaseViews();
    }

    public void initData() {
        initBaseViews();
    }

    public void afterViewCreated() {
        initBaseViews();
    }

    public void showLoading() {
        showLoading(false);
    }

    /** Shows the loading overlay; a blocking one also takes the taps meant for the content below. */
    public void showLoading(boolean blocking) {
        initBaseViews();
        // A clickable frame consumes taps itself; a non-clickable one lets them pass to the views
        // beneath.
        loadingView.setClickable(blocking);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Before the overlays exist there is nothing to hide, so this does nothing rather than
        // creating them.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    /** Shows (true) or hides (false) the error overlay; showing it ends the loading overlay. */
    public void showError(boolean show) {
        // Hiding the error still builds the overlays if they are missing.
        initBaseViews();
        if (show) {
            hideLoading();
        }
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Called when the page comes into view: fetches its data. */
    public void onPageShow() {
        fetchData(true);
    }

    public void fetchData(boolean isSendMsg) {
        loadData(false);
    }

    public void loadData(boolean isLoadMore) {
    }

    /** The error overlay's retry; subclasses override it under either spelling. */
    protected void reload() {
        reLoad();
    }

    public void reLoad() {
    }

    protected void refresh() {
        onRefresh();
    }

    public void onRefresh() {
    }

    public void reloadData() {
    }

    public void clearData() {
    }

    /** Called when the page is dropped: its data goes. */
    public void onRecycle() {
        clearData();
    }
}
