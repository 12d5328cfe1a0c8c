/*
 * A single callback receiving each progress value reported while a page loads.
 */
package listener;

/** Told a web page's load progress (0 to 100) as CommonWebView loads it. */
public interface ProcessListener {
    void onProgress(int progress);
}
