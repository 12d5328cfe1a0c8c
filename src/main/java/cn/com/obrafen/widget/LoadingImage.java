/*
 * Frames an ImageView with a centred spinner, which setUrl shows before asking the app's image
 * loader for the URL. Success, failure and cancellation all hide the spinner again. The image
 * keeps the size given at construction, with any negative dimension meaning match parent, and sits
 * centred in the frame.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.drararel.SlateApplication;
import imageloader.ImageLoadCallback;

/**
 * An image that shows a spinner while its URL loads (setUrl). A width or height of -1 fills the
 * parent.
 */
public class LoadingImage extends FrameLayout {
    protected final ImageView imageView;
    private final ProgressBar progressBar;

    public LoadingImage(Context context, int width, int height) {
        this(context, new ImageView(context), width, height);
    }

    /**
     * Protected so a subclass can pass an ImageView of its own kind; this instance is what setUrl
     * loads into.
     */
    protected LoadingImage(Context context, ImageView imageView, int width, int height) {
        super(context);
        this.imageView = imageView;
        // Any negative size fills the parent, not only -1: a width of -2 also becomes
        // MATCH_PARENT.
        addView(imageView, new LayoutParams(
                width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        // Added after the image, so the spinner draws above it.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setUrl(String url) {
        progressBar.setVisibility(View.VISIBLE);
        // The spinner is shown before the call, so a loader that calls back straight away still
        // leaves it hidden.
        SlateApplication.imageLoader.loadImage(imageView, url, new ImageLoadCallback() {
            @Override
            public void onLoadSuccess(Bitmap bitmap, NinePatchDrawable drawable, byte[] ninePatchChunk) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCancelled() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
