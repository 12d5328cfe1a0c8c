/*
 * Loads the web page named by the url intent extra into a transparent WebView and closes itself
 * when the page navigates to a url containing web/close. Loading runs through a Handler message
 * sent at the end of onCreate, after the view and its settings are ready. The activity stays
 * registered on EventBus while it is alive. A share event calls back into the page through a
 * JavaScript function whose name the WebView supplies.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.EventMessage;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.widget.CommonWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPurchasePopActivity extends BaseActivity {
    private CommonWebView webView;
    /**
     * Set from the intent in onCreate before the handler message is sent, so the handler reads the
     * value from the intent.
     */
    private String url = "";

    /**
     * Created without a looper argument, so it is bound to the thread that creates the activity
     * and handles its message on that thread.
     */
    private Handler loadUrlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("ActiveActivity url", url);
            showLoadingOverlay(false);
            webView.loadUrl(url);
            webView.requestFocus();
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress reaching 100 marks the page as fully loaded, and only then is the
                    // progress display hidden.
                    if (newProgress == 100) {
                        hideProcess();
                    }
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                    if (url.contains("web/close")) {
                        finish();
                    }
                    return true;
                }
            });
        }
    };

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onErrorClicked() {
    }

    @Override
    public String getActivityTag() {
        return VideoPurchasePopActivity.class.getName();
    }

    /**
     * Runs on the main thread; only the share type does anything, and setWebTitle and unknown
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage message) {
        String type = message.getType();
        switch (type) {
            case "share":
                invokeShareCallback();
                break;
            case "setWebTitle":
                break;
        }
    }

    private void invokeShareCallback() {
        // Builds a call such as javascript:onShare() from the function name the WebView holds and
        // ignores the returned value.
        String jsName = webView.getShareCallBackJs();
        webView.evaluateJavascript("javascript:" + jsName + "()", value -> { });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_video_purchase_pop);
        EventBus.getDefault().register(this);
        initViews();

        webView = findViewById(Resources2.Id.active_webview);
        webView.setSlateWeb(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // A fully transparent background lets the screen behind show through around the page.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        url = getIntent().getStringExtra("url");
        // Leaves loading to the handler, which calls loadUrl and then sets the chrome and web
        // clients.
        loadUrlHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared and the WebView destroyed after super.onDestroy; EventBus is
        // unregistered only if this activity is still registered.
        webView.clearCache(true);
        webView.destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当点击返回键时 如果有上一个网页就返回 而不是直接退出
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // 如果没有上一个网页就直接按返回键退出
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when the activity is paused.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
