/*
 * Lets PullToRefreshLayout ask its content whether a pull may begin.
 */
package cn.com.obrafen.widget.newrefresh;

/**
 * A content view that PullToRefreshLayout can pull: down when it shows its top, up when it shows
 * its end.
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
