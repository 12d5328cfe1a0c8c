/*
 * Callbacks for one download, keyed by its address; DownloadTask calls them on the main thread.
 */
package cn.com.obrafen.breakpoint;

/**
 * Told how a download goes; id is the address downloaded, obj (on completion) what it became.
 */
public interface DownloadListener {
    void onPause(String id);

    void onFailed(String id);

    void onComplete(String id, String obj);

    void onProgress(String id, long size, long total);
}
