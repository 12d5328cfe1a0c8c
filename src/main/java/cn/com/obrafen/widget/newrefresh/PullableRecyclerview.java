/*
 * Answers PullToRefreshLayout from RecyclerView's own scroll limits: a pull is allowed when the
 * list cannot scroll further that way and the matching flag is on.
 */
package cn.com.obrafen.widget.newrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that PullToRefreshLayout pulls down at its top (when refresh is on) and up at its
 * end (when load-more is on).
 */
public class PullableRecyclerview extends RecyclerView implements Pullable {
    /**
     * Both start true; setCanRefreshLoad always sets them together.
     */
    private boolean canRefresh = true;
    private boolean canLoad = true;

    public PullableRecyclerview(Context context) {
        super(context);
    }

    public PullableRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanRefreshLoad(boolean canRefresh, boolean canLoad) {
        this.canRefresh = canRefresh;
        this.canLoad = canLoad;
    }

    @Override
    public boolean canPullDown() {
        // canScrollVertically(-1) is false once the top is reached; a list that cannot scroll at
        // all allows both pulls.
        return canRefresh && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return canLoad && !canScrollVertically(1);
    }
}
