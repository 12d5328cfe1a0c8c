/*
 * Gives LoadingImage a ZoomImageView as its image view and passes touch events to it, so a caller
 * can ask whether the zoom view took an event.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.view.MotionEvent;

import cn.com.obrafen.widget.zoom.ZoomImageView;

/**
 * A LoadingImage that can be pinched and double-tapped to zoom; while zoomed it keeps the drags
 * that pan it (isHandlingTouch), so the pager holding it does not turn the page.
 */
public class TouchLoadingImage extends LoadingImage {

    public TouchLoadingImage(Context context, int scaleType, int width, int height) {
        // The casts below hold only because the image view passed up here is a ZoomImageView.
        super(context, new ZoomImageView(context), width, height);
        ((ZoomImageView) imageView).setCSTScaleType(scaleType);
    }

    public boolean isHandlingTouch(MotionEvent ev) {
        return ((ZoomImageView) imageView).onTouch(ev);
    }
}
