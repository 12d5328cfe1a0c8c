/*
 * Draws a blurred copy of another view tree behind this view's children. Each draw renders the
 * root view at one-eighth size into a new bitmap. The bitmap is offset so the part under this view
 * lands at its origin, then blurred with the set algorithm, scaled back up and tinted with the
 * overlay colour. With auto-update on, a pre-draw listener on the root invalidates this view
 * whenever the tree is about to draw, so the blur follows changes behind it.
 */
package cn.com.obrafen.widget.blur;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.com.obrafen.ResourceIds;

/**
 * Shows the blurred content of a root view behind itself, under an overlay colour. Set up with
 * setupWith(root) and the chained setters.
 */
public class BlurView extends FrameLayout {
    /**
     * Downscale factor: a 400×240 view renders into a 50×30 bitmap, and the radius is divided by
     * the same factor, so 16 becomes 2 on the small bitmap.
     */
    private static final int SCALE = 8;
    private int overlayColor;
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private BlurAlgorithm algorithm;
    private float radius = 16;
    private boolean autoUpdate;
    /**
     * True only while rootView.draw runs inside draw(); it stops this view drawing itself into its
     * own source bitmap, and the pre-draw listener checks it before invalidating.
     */
    private boolean drawingRoot;
    private final ViewTreeObserver.OnPreDrawListener onPreDraw = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (autoUpdate && !drawingRoot) {
                invalidate();
            }
            // Returning true lets the pending frame go ahead.
            return true;
        }
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.BlurView);
            overlayColor = a.getColor(ResourceIds.StyleableRes.BlurView_blurOverlayColor, 0);
            a.recycle();
        }
    }

    public BlurView setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }

    public BlurView setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public BlurView setBlurAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        // The listener is removed before it is added, so repeated calls with true never register
        // it twice; with no root set only the flag is stored, so setupWith must come first.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnPreDrawListener(onPreDraw);
            if (autoUpdate) {
                rootView.getViewTreeObserver().addOnPreDrawListener(onPreDraw);
            }
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawingRoot) {
            return;   // this view is being drawn into its own background
        }
        if (rootView != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            // Math.max(1, ...) keeps the bitmap at least 1×1 for views smaller than SCALE pixels;
            // a new bitmap is made on every draw.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
            Canvas small = new Canvas(bitmap);
            int[] at = new int[2];
            int[] rootAt = new int[2];
            getLocationInWindow(at);
            rootView.getLocationInWindow(rootAt);
            small.scale(1f / SCALE, 1f / SCALE);
            // Scale first, then translate in full-size units: the root's window position minus
            // this view's shifts the root so the pixels behind this view start at (0,0).
            small.translate(rootAt[0] - at[0], rootAt[1] - at[1]);
            // Drawn before the root, so areas the root leaves transparent show this drawable
            // instead of empty pixels.
            if (frameClearDrawable != null) {
                frameClearDrawable.draw(small);
            }
            drawingRoot = true;
            try {
                rootView.draw(small);
            } finally {
                drawingRoot = false;
            }
            algorithm.blur(bitmap, radius / SCALE);
            canvas.save();
            // Scaling by SCALE stretches the small blurred bitmap over the whole view;
            // save/restore keeps the overlay and children unscaled.
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restore();
        }
        // The overlay is drawn even when no blur ran, such as before setupWith or while the size
        // is zero.
        canvas.drawColor(overlayColor);
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pre-draw listener from the root so the root's observer stops invalidating a
        // detached view.
        setBlurAutoUpdate(false);
    }
}
