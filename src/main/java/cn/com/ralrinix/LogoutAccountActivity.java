package cn.com.ralrinix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.widget.CommonWebView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.widget.LogoutVerifyDialog;
import callback.DataCallback;
import app.model.UserInfo;

public class LogoutAccountActivity extends BaseActivity implements View.OnClickListener {
    private CommonWebView webView;
    private TextView titleView, rightTextView;
    private ImageView shareView;
    private RelativeLayout processLayout2;
    private ProgressBar progressBar;
    private String webTitle;
    private UserInfo userInfo;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onErrorClicked() {

    }

    @Override
    protected void initViews() {
        processLayout2 = (RelativeLayout) findViewById(R.id.process_layout_activity);
        progressBar = (ProgressBar) findViewById(R.id.loading_activity);
    }

    private String pageUrl = "";// 地址

    /**
     * Read by the toolbar back button: when true it always finishes instead of stepping back
     * through the page history.
     */
    private boolean closeOnBack = false;// 是否需要关闭页面

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account);
        userInfo = UserUtils.getUserLoginInfo(this);
        View back = (ImageView) findViewById(R.id.active_back);
        shareView = (ImageView) findViewById(R.id.share_iv);
        rightTextView = (TextView) findViewById(R.id.activie_right_tv);

        initViews();
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Steps back through the web history first and finishes only when there is none.
                if (webView.canGoBack() && !closeOnBack) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        titleView = (TextView) findViewById(R.id.active_title);
        webView = (CommonWebView) findViewById(R.id.active_webview);
        webView.setSlateWeb(true);
        // 打开本地缓存提供JS调用
        webView.getSettings().setDomStorageEnabled(true);
        getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as "android"; only methods marked
        // @JavascriptInterface, such as logoutAccount, can be called from the page.
        webView.addJavascriptInterface(this, "android");
        if (getIntent() != null && getIntent().getExtras() != null) {
            String temp = getIntent().getExtras().getString(
                    "from_splash_url");
            webTitle = getIntent().getStringExtra("web_title");
            // Without an address the screen closes at once, before anything is loaded.
            if (TextUtils.isEmpty(temp)) {
                finish();
                return;
            }
            pageUrl = temp.replace("slate://webOnlyClose/", "").replace("slate://web/", "");
            messageHandler.sendEmptyMessage(0);
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("ActiveActivity url", pageUrl);
            processLayout2.setVisibility(View.VISIBLE);
            titleView.setText(webTitle);
            webView.loadUrl(pageUrl);
            webView.requestFocus();
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The loading overlay stays up until the page reports 100 percent progress.
                    if (newProgress == 100) {
                        processLayout2.setVisibility(View.GONE);
                    }
                }
            });
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the toolbar back button, the hardware back key does not check closeOnBack.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getActivityTag() {
        return null;
    }

    private LogoutVerifyDialog verifyHelper;

    @JavascriptInterface
    public void logoutAccount() {
        // the page calls this on the WebView's JavaBridge thread: the dialog and request start on the UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startLogoutFlow();
            }
        });
    }

    private void startLogoutFlow() {
        // 本地有手机号时先验证，否则直接请求注销
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            verifyHelper = new LogoutVerifyDialog(this);
        } else {
            requestLogout();
        }
    }

    public void requestLogout() {
        UserApi.getInstance(this).cancelAccount(userInfo.getUid(), userInfo.getToken(), new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // Any non-null reply counts as success here: a toast is shown, RESULT_OK is
                // returned to the caller, and the screen closes.
                if (entry != null) {
                    Toast.makeText(LogoutAccountActivity.this, "註銷帳戶成功", Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result matching both codes is handled, and its "num" extra is passed on to the
        // verify dialog.
        if (resultCode == 22222 && requestCode == 11112) {
            verifyHelper.setPhone(data.getStringExtra("num"));
        }
    }
}
