/*
 * Ties together the main screen's layout, its column-change listeners and the loading state of
 * each page. Almost every hook is empty here, so the behaviour comes from subclasses. A column
 * change goes to each AdapterListener in the order they registered, and page state is applied to
 * whatever getCurrentView returns.
 */
package cn.com.obrafen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.widget.MainHorizontalScrollView;
import listener.AdapterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's shell. onCreate sets up the layout (setupLayout, by default initMainViews), shows
 * the column menu (onStateChanged), then calls notifyStart and onReady; subclasses fill the hooks.
 * Views inside it register the scrolling views the page scroller must leave their touches to
 * (setScrollView) and the adapters that follow the current column (addListener).
 */
public abstract class CommonMainActivity extends BaseFragmentActivity {

    /** A link the main screen was asked to open (openPendingUrl), also the live page's address. */
    public static String pendingUrl = "";

    /**
     * Null until a subclass assigns it. Until then, setScrollView drops the views it is given and
     * getScrollView returns null.
     */
    protected MainHorizontalScrollView scrollView;

    private final List<AdapterListener> listeners = new ArrayList<AdapterListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onStateChanged, so the menu rebuild can find the views the layout created.
        setupLayout();
        onStateChanged();
        notifyStart();
        onReady();
    }

    protected void setupLayout() {
        initMainViews();
    }

    protected void initMainViews() {
    }

    protected void notifyStart() {
    }

    /** The subscribed columns changed (or the column tree arrived): rebuild the column menu. */
    public void onStateChanged() {
    }

    /** The layout is ready: show the first page. */
    public void onReady() {
    }

    /** The index data is ready: show it. */
    public void onDataLoaded() {
    }

    public void onTagChanged(String tag, boolean isClick) {
    }

    public void closeMenuDrawer() {
    }

    public void setRefreshEnabled(boolean enabled) {
    }

    /** Opens pendingUrl. */
    public void openPendingUrl() {
    }

    public void showError(String message) {
    }

    public void showEmptyView() {
    }

    public void onRetry() {
    }

    public void refreshTabs() {
    }

    public void addHeaderView(LinearLayout content) {
    }

    public int getDefaultTabIndex() {
        return 0;
    }

    public abstract BaseView getCurrentView();

    public MainHorizontalScrollView getScrollView() {
        return scrollView;
    }

    /** A view that scrolls sideways itself: the page scroller leaves its touches to it. */
    public void setScrollView(View view) {
        if (scrollView != null) {
            scrollView.addInterceptView(view);
        }
    }

    /** The current page's state: 0 shown, 1 loading, 2 failed. */
    public void applyViewState(int state) {
        BaseView view = getCurrentView();
        if (view == null) {
            return;
        }
        // Any state other than 1 counts as not loading. 0 hides the error through
        // showError(false), 2 shows it, and an unexpected 3 behaves like 0.
        if (state == 1) {
            view.showLoading();
        } else {
            view.hideLoading();
            view.showError(state == 2);
        }
    }

    public void addListener(AdapterListener listener) {
        // contains uses equals, so adding the same adapter again is ignored. Each listener is
        // notified once, in the order it was added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The column with this id is now current. */
    public void notifyListeners(String id) {
        // Loops over the live list, so a listener that calls addListener from onItemChanged makes
        // the loop throw ConcurrentModificationException.
        for (AdapterListener listener : listeners) {
            listener.onItemChanged(id);
        }
    }

    /** A tap on the error overlay loads the page again. */
    @Override
    public void onErrorClicked() {
        // With the default empty onDataLoaded, this only hides the progress. A retry reloads the
        // page only when a subclass overrides onDataLoaded.
        hideProcess();
        onDataLoaded();
    }
}
