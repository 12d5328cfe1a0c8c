/*
 * Fragment-activity counterpart of the same progress layer. initViews binds the container, spinner
 * and error image, and showError, showLoading, showLoadingOverlay and hideProcess switch among
 * them; each of these does nothing if initViews has not run. onCreate drops the title bar and
 * clears cache and downloads when the stored version code is zero or above the running one. It
 * then removes fragments by the tags that getFragmentTags returns and runs the user-level check if
 * enabled. checkExit ends the process when forceExit is set.
 */
package cn.com.obrafen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseFragmentActivity;

public abstract class BaseFragmentActivity extends SlateBaseFragmentActivity {
    /**
     * 进度图层
     */
    private RelativeLayout processLayout;
    /**
     * 进度条
     */
    private ProgressBar loadingView;
    /**
     * 错误
     */
    private ImageView errorView;

    private boolean exitIfDisabled(Class<?> cls) {
        if (CommonApplication.forceExit) {
            System.exit(0);
            return true;
        }
        return false;
    }

    /**
     * 发送错误请求点击事件
     */
    public abstract void onErrorClicked();

    /**
     * Hiding resets the container to white, which undoes the dark tint of showLoadingOverlay, so a
     * later showLoading or showError starts from white.
     */
    public void hideProcess() {
        if (processLayout != null) {
            processLayout.setVisibility(View.GONE);
            processLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否退出应用
     */
    protected boolean checkExit(Class<?> cls) {
        return exitIfDisabled(cls);
    }

    public void showError() {
        if (processLayout != null) {
            processLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if (processLayout != null) {
            processLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    public void showLoadingOverlay() {
        if (processLayout != null) {
            processLayout.setVisibility(View.VISIBLE);
            // Dark grey at alpha 0x99 (about 60% opaque) dims the content below while the spinner
            // shows.
            processLayout.setBackgroundColor(Color.parseColor("#99333333"));
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before any content view is set, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CommonApplication application = ((CommonApplication) BaseFragmentActivity.this.getApplication());
        // 版本记录无效时清理数据
        if (SlateApplication.lastVersionCode == 0
                || SlateApplication.lastVersionCode > SlateApplication.versionCode) {
            application.clearCache();
            application.clearDownloads();
            // Example: stored 4 with running 2 clears data and stores 2, so the next activity
            // created sees equal codes and skips the clean-up.
            SlateApplication.lastVersionCode = SlateApplication.versionCode;
        }
        removeFragmentsByTag(getFragmentTags());

        // 用户升级检测
        if (SlateApplication.userLevelCheckEnabled) {
            AnalyticsEvents.checkUserLevel(this);
        }
    }

    /**
     * Must follow the layout being set; the clickable container absorbs taps and forwards them to
     * onErrorClicked only while the error image is visible.
     */
    protected void initViews() {
        processLayout = (RelativeLayout) findViewById(R.id.process_layout_activity);
        loadingView = (ProgressBar) findViewById(R.id.loading_activity);
        errorView = (ImageView) findViewById(R.id.error_activity);

        processLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 处理发生错误后点击图片操作
                if (errorView.getVisibility() == View.VISIBLE) {
                    onErrorClicked();
                }
            }
        });
    }
}
