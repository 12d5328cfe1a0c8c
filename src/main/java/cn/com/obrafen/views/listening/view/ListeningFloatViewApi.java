/*
 * Contract for a floating listening widget: a presenter shows or hides it and pushes cover art,
 * message text, the play/pause icon and progress into it.
 */
package cn.com.obrafen.views.listening.view;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

public interface ListeningFloatViewApi {
    void initViews();

    void setVisibility(boolean show);

    void resetState();

    void setCoverIm(@Nullable Bitmap bitmap);

    void setPlayInfoMsg(@Nullable String msg);

    void setPlayPauseImState(int playState, int res);

    void setProgress(float current, int total);
}
