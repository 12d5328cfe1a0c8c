/*
 * Installs its own scroll listener once and forwards every event to the client's listener, which
 * is set through the overridden setOnScrollListener. When a scroll comes to rest at the end, it
 * calls onPageLoad unless the footer is showing or the listener reports no more pages. The client
 * drives the footer with setProggressBarVisible. A visible footer blocks further requests, so
 * showing it when a load starts and hiding it when the load ends keeps one request at a time.
 */
package cn.com.obrafen.businessweek.zh.one.market.dubao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An ExpandableListView that asks its OnPageLoadListener for the next page when a scroll stops at
 * the end, showing a footer with a progress bar and a message while the page loads.
 */
public class ExpandableListPageView extends ExpandableListView {
    private final LinearLayout footer;
    private final TextView messageView;
    private OnPageLoadListener pageLoadListener;
    private AbsListView.OnScrollListener scrollListener;

    public interface OnPageLoadListener {
        /**
         * start is the number of item rows before the footer; count is the number of row views
         * currently attached.
         */
        void onPageLoad(int start, int count);

        boolean hasMorePages();
    }

    public ExpandableListPageView(Context context) {
        this(context, null);
    }

    public ExpandableListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.addView(new ProgressBar(context));
        messageView = new TextView(context);
        footer.addView(messageView);
        footer.setVisibility(View.GONE);
        // Added as a non-selectable footer here in the constructor, before any adapter is set, so
        // it is always the last row.
        addFooterView(footer, null, false);
        // Installed on super directly because the override below only stores the client's
        // listener, so this internal listener can't be replaced.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
                // a scroll that stops on the last row (the footer) asks for the next page
                int total = getCount();
                // total must exceed the headers plus the footer, so an empty list never asks for a
                // page. With 2 headers, 30 rows and the footer, total is 33 and start is 30.
                if (scrollState == SCROLL_STATE_IDLE && total > getHeaderViewsCount() + 1
                        && getLastVisiblePosition() >= total - 1 && footer.getVisibility() != View.VISIBLE
                        && pageLoadListener != null && pageLoadListener.hasMorePages()) {
                    pageLoadListener.onPageLoad(total - getHeaderViewsCount() - 1, getChildCount());
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setLoadMessage(String message) {
        messageView.setText(message);
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        pageLoadListener = listener;
    }

    public void setProggressBarVisible(boolean visible) {
        // Hiding the footer also lets the next idle scroll at the end request a page again.
        footer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
