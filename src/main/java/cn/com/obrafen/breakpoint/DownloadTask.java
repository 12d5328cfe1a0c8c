/*
 * Downloads an address into a file on a new thread, runs a caller-supplied Step on the finished
 * file, and posts progress, completion or failure to the listener through a main-thread Handler.
 * Each start call spawns its own thread, and the task keeps no per-download state, so several
 * downloads can run on one task.
 */
package cn.com.obrafen.breakpoint;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download: fetches an address into a file off the main thread and tells its listener, on
 * the main thread, how it goes.
 */
public class DownloadTask {
    private final Context context;
    private final DownloadListener listener;
    /**
     * Bound to the main looper, so every listener call runs on the main thread no matter which
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadTask(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    /** Downloads url into file, then runs done (off the main thread) and reports its answer. */
    public void start(final String url, final File file, final Step done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // done runs on the worker thread after the file is complete; an exception from
                    // it lands in the same catch and reports failure.
                    fetch(url, file);
                    final String obj = done.run(file);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(url, obj);
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the connection, the copy or the step ends in one onFailed
                    // with the url; nothing here deletes a partly written file.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(url);
                        }
                    });
                }
            }
        }).start();
    }

    private void fetch(final String url, File file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 throws before the file is opened, leaving an existing file
        // untouched.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + url);
        }
        // getContentLength gives -1 when the server sends no length, and that -1 reaches
        // onProgress as the total.
        final long total = conn.getContentLength();
        // Creates any missing folders above the file before it is opened.
        file.getParentFile().mkdirs();
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long size = 0;
            // read returns -1 at the end of the stream; the loop also stops on 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                size += n;
                // Copied into a final for the posted runnable; for example, after three full
                // buffers it posts 24576 against the total.
                final long done = size;
                // One post per buffer read, so a large file queues many progress messages on the
                // main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(url, done, total);
                    }
                });
            }
        } finally {
            // Closed in finally so a failed copy still releases the file, the stream and the
            // connection before the exception propagates.
            out.close();
            in.close();
            conn.disconnect();
        }
    }

    /** What becomes of the downloaded file; returns what onComplete hands on. */
    public interface Step {
        String run(File file) throws Exception;
    }
}
