/*
 * Base for activities that share a progress layer made of a container, a spinner and an error
 * image. initViews looks the three views up and wires the container's click to onErrorClicked; the
 * show and hide methods then switch their visibility. onCreate first clears the application's
 * cache and downloads when the stored version code is zero or above the running one, then runs a
 * user-level check if that is enabled.
 */
package cn.com.obrafen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.AppLog;

public abstract class BaseActivity extends SlateBaseActivity {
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
    public boolean exitEnabled = false;

    /**
     * Returns false when CommonApplication.forceExit is unset; when it is set, System.exit(0) ends
     * the process.
     */
    private boolean exitIfDisabled(Class<?> cls) {
        if (CommonApplication.forceExit) {
            System.exit(0);
            return true;
        }
        return false;
    }

    /**
     * Hides the whole layer, but the tint set by showLoadingOverlay(true) stays on the container,
     * so a later show call still shows it.
     */
    public void hideProcess() {
        if (processLayout == null) {
            AppLog.error("未初始化process!!");
            return;
        }
        processLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 是否退出应用
     */
    protected boolean checkExit(Class<?> cls) {
        return exitIfDisabled(cls);
    }

    public void onPageHidden() {
    }

    public void onPageShown() {
    }


    /**
     * 发送错误请求点击处理
     */
    public abstract void onErrorClicked();

    public void showLoading() {
        if (processLayout == null) {
            AppLog.error("未初始化process!!");
            return;
        }
        processLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the full-screen case sets a light grey at alpha 0xCC (about 80% opaque); otherwise the
     * container keeps whatever background it already has.
     */
    public void showLoadingOverlay(boolean isFullScreen){
        if (processLayout == null) {
            AppLog.error("未初始化process!!");
            return;
        }
        processLayout.setVisibility(View.VISIBLE);
        if(isFullScreen)
            processLayout.setBackgroundColor(Color.parseColor("#CCEDEDED"));
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApplication application = ((CommonApplication) BaseActivity.this.getApplication());
        // 版本记录无效时清理数据
        if (SlateApplication.lastVersionCode == 0
                || SlateApplication.lastVersionCode > SlateApplication.versionCode) {
            // Example: stored 0, or stored 5 with running 3, clears data and stores 3; stored 3
            // with running 5 keeps data and leaves the stored code as it is.
            application.clearCache();
            application.clearDownloads();
            // Storing the running code makes the clean-up happen once, because later activities
            // then see matching codes and skip it.
            SlateApplication.lastVersionCode = SlateApplication.versionCode;
        }

        // 用户升级检测
        if (SlateApplication.userLevelCheckEnabled) {
            AnalyticsEvents.checkUserLevel(this);
        }
    }

    /**
     * Call this after the layout holding these three ids is set and before any show or hide call,
     * since those calls log an error and return until then. Setting a click listener makes the
     * container clickable, so it absorbs taps during loading and passes them to onErrorClicked
     * only while the error image is visible.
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
