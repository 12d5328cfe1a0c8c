/*
 * A pull-to-refresh list with a footer row that drives loading more data. The footer is added once
 * at construction and then hidden by a negative top padding. showFooter and hideFooter only change
 * that padding, while removeFooter takes the footer out of the list. A load starts when scrolling
 * stops with the last row visible, or on a footer click in the click-to-load state. loadMore sets
 * the loading state and calls the LoadMoreListener, and the owner must then call finishLoading to
 * return to idle, or to drop the footer when no data is left.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.com.drararel.R;

/**
 * 带footer的listview, 可自定义底部加载状态
 */
public class CheckFooterListView extends PullToRefreshListView {

    private Context context;
    // 底部view
    private View footerView;
    // 加载更多按钮
    private TextView footerText;
    private static final int STATE_LOADING = 1;
    private static final int STATE_CLICK_TO_LOAD = 2;
    private static final int STATE_IDLE = 3;
    /**
     * Loading blocks new scroll-triggered loads, and click-to-load is the only state a footer
     * click acts on.
     */
    private int state = STATE_IDLE;
    private LoadMoreListener callBack;
    /**
     * Used as a negative top padding, this height collapses the footer row without removing it.
     */
    private int footerHeight;
    private boolean atBottom;
    private View progressBar;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public CheckFooterListView(Context context) {
        this(context, null);
    }

    public CheckFooterListView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFooter();
    }

    private void initFooter() {
        footerView = LayoutInflater.from(context).inflate(R.layout.user_list_footer, null);
        footerHeight = context.getResources().getDimensionPixelSize(R.dimen.footer_height);
        footerText = (TextView) footerView.findViewById(R.id.user_footer_text);
        progressBar = footerView.findViewById(R.id.user_footer_progressBar);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks while loading or idle do nothing.
                if (state == STATE_CLICK_TO_LOAD) {
                    loadMore();
                }
            }
        });
        progressBar.setVisibility(View.INVISIBLE);
        footerText.setText(R.string.click_to_load);
        addFooter();
        hideFooter();
    }

    public void addFooter() {
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView);
        }
    }

    public void addHeader() {
        if (getHeaderViewsCount() == 0) {
            // The footer view itself becomes the header, and only when the list has no header yet.
            addHeaderView(footerView);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The counts include header and footer rows. For example, first 10, visible 5 and total 15
        // gives true, and an empty list always gives false.
        atBottom = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Once the footer is removed, stopping a scroll never triggers another load.
        if (getFooterViewsCount() == 0) {
            return;
        }
        switch (scrollState) {
        case SCROLL_STATE_IDLE:
            // Loads when the last row, the footer itself, becomes visible and scrolling stops,
            // unless a load is already running.
            if (state != STATE_LOADING && view.getLastVisiblePosition() == view.getCount() - 1) {
                // 最后一个加载更多
                loadMore();
            }
            break;
        }
    }

    public void hideFooter() {
        footerView.setPadding(0, -footerHeight, 0, 0);
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    /**
     * 加载更多完毕，如果没有更多 则remove footer
     * 
     * @param hasMore
     */
    public void finishLoading(boolean hasMore) {
        state = STATE_IDLE;
        // finishLoading leaves the progress bar and the loading text as they are; showClickToLoad
        // is what resets them.
        if (!hasMore) {
            removeFooter();
        }
    }

    public void setCallBack(LoadMoreListener callBack) {
        this.callBack = callBack;
    }

    /**
     * 开始加载更多
     */
    public void loadMore() {
        // With no callback set, the view and the state stay unchanged.
        if (callBack != null) {
            progressBar.setVisibility(View.VISIBLE);
            footerText.setText(R.string.pull_to_loading);
            // The state is set before the callback, so a callback that finishes at once and calls
            // finishLoading leaves the idle state in place.
            state = STATE_LOADING;
            callBack.onLoadMore();
        }
    }

    public void showClickToLoad() {
        // After this, the next footer click calls loadMore.
        state = STATE_CLICK_TO_LOAD;
        progressBar.setVisibility(View.INVISIBLE);
        footerText.setText(R.string.click_to_load);
    }

    public void removeFooter() {
        if (getFooterViewsCount() > 0) {
            removeFooterView(footerView);
        }
    }

    public void showFooter() {
        footerView.setPadding(0, 0, 0, 0);
    }

}
