/*
 * Keeps one fixed agreement page address together with the optional context it was built with, and
 * openAgreement passes both, along with a title and a true flag, to LinkRouter.openLink.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.presenter;

import android.content.Context;

import cn.com.obrafen.util.LinkRouter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * | 视频课用户协议
 */
public final class VideoCourseAgreementPresenter {

    @NotNull
    private final String url;
    @Nullable
    private final Context context;

    public VideoCourseAgreementPresenter(@Nullable Context context) {
        this.context = context;
        // The address is fixed here and never reassigned, so getUrl and openAgreement always use
        // this same value.
        this.url = "slate://web/https://buy-test.example/html/video_course_agreement.html";
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }


    public final void openAgreement() {
        String s = this.url;
        LinkRouter.openLink(this.context, s, true, "视频课用户协议");
    }


}
