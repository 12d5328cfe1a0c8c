/*
 * Tracks an issue's download state and starts a MainProcess action for it, at most one at a time
 * per view. process marks the view running and shows the bar. The callback then sets done on a
 * non-null entry or idle on null, and hides the bar. setSize makes the view square only when it
 * already has layout params.
 */
package cn.com.obrafen.breakpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.mainprocess.MainProcess;
import cn.com.drararel.model.Entry;

import callback.DataCallback;

/**
 * An issue's download state beside its cover: 0 not fetched, 2 fetching (the progress bar
 * shows), 1 fetched. process runs a MainProcess action for the issue once at a time.
 */
public class DownloadProcessView extends View {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_RUNNING = 2;
    /**
     * Changed only by process and its callback; other code reads it through getStatus.
     */
    private int status = STATUS_IDLE;

    public DownloadProcessView(Context context) {
        this(context, null);
    }

    public DownloadProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // There are no params until the view is given some or added to a parent, so the call does
        // nothing before that.
        if (params != null) {
            params.width = size;
            params.height = size;
            setLayoutParams(params);
        }
    }

    public int getStatus() {
        return status;
    }

    public void process(TagInfoList.TagInfo tagInfo, MainProcess.Action action, final ProgressBar bar) {
        // A second call while one is running is dropped, not queued.
        if (status == STATUS_RUNNING) {
            return;
        }
        status = STATUS_RUNNING;
        bar.setVisibility(View.VISIBLE);
        MainProcess.run(getContext(), tagInfo, action, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // A null entry counts as failure and returns the view to idle, so process can run
                // again.
                status = entry == null ? STATUS_IDLE : STATUS_DONE;
                bar.setVisibility(View.GONE);
            }
        });
    }
}
