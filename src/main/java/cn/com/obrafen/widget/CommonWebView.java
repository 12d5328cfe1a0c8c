package cn.com.obrafen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.obrafen.util.LinkRouter;
import listener.ProcessListener;

/**
 * The app's web view. With slate web on, the page's slate:// links go to the app's router, and a
 * link's "callback" parameter is kept as the script the page wants run after a share
 * (getShareCallBackJs). With show column on, the page's own links open in this view; otherwise
 * they go to the router too.
 */
public class CommonWebView extends WebView {

    public interface LoadListener {
        void onPageLoaded(boolean success);
    }

    private boolean slateWeb;
    private boolean showColumn;
    private String shareCallBackJs = "";
    private LoadListener loadListener;
    private ProcessListener processListener;
    private boolean loadFailed;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new CommonWebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress values from 0 to 100 arrive here; with no listener set they are
                // dropped.
                if (processListener != null) {
                    processListener.onProgress(newProgress);
                }
            }
        });
    }

    public CommonWebView(Context context, boolean slateWeb) {
        // Chains to the two-argument constructor first, so the default clients are in place before
        // the flag is set.
        this(context, null);
        setSlateWeb(slateWeb);
    }

    public void setSlateWeb(boolean slateWeb) {
        this.slateWeb = slateWeb;
    }

    public void setShowColumn(boolean showColumn) {
        this.showColumn = showColumn;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setListener(ProcessListener listener) {
        this.processListener = listener;
    }

    /** The script the page named to be run once it has been shared ("" when none). */
    /** The page is scrolled to its top (IndexWebView's pull-to-refresh). */
    public boolean isScrollTop() {
        return getScrollY() == 0;
    }

    public String getShareCallBackJs() {
        return shareCallBackJs;
    }

    /** Whether the link was taken from the page: slate:// links (slate web) and, without show column, the page's links. */
    protected boolean handleLink(String url) {
        // Returning false hands the URL back to the WebView, which then loads it itself.
        if (url == null) {
            return false;
        }
        if (url.startsWith("slate://")) {
            if (!slateWeb) {
                return false;
            }
            String callback = Uri.parse(url).getQueryParameter("callback");
            if (callback != null) {
                shareCallBackJs = callback;
            }
            LinkRouter.route(getContext(), url, null, null);
            return true;
        }
        if (!showColumn && slateWeb && (url.startsWith("http://") || url.startsWith("https://"))) {
            // If the router declines the link and returns false, the WebView loads it here
            // instead.
            return LinkRouter.route(getContext(), url, null, null);
        }
        return false;
    }

    /** The client set by default; a screen that sets its own keeps its own handling. */
    public class CommonWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleLink(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared at each start, so an earlier page's error does not mark this one as failed.
            loadFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadListener != null) {
                // Reports success only when no error was seen since the last onPageStarted.
                loadListener.onPageLoaded(!loadFailed);
            }
        }
    }
}
