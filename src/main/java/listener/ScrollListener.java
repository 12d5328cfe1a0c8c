/*
 * Two callbacks reporting, separately, whether load-more and pull-to-refresh requests succeeded.
 */
package listener;

/**
 * Told how a list's load-more and pull-to-refresh requests ended.
 */
public interface ScrollListener {
    void onLoadMoreResult(boolean isLoadSuccess);

    void onRefreshResult(boolean isRefreshSuccess);
}
