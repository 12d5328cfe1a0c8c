/*
 * Keeps its own Matrix and scale for an ImageView and drives them from a scale detector and a
 * gesture detector that onTouch feeds. On the first touch it copies the view's fitted matrix and
 * switches the view to MATRIX scaling, so zooming starts from what is on screen. Every change goes
 * through apply, which centres or clamps the picture before setting the matrix. reset returns the
 * view to FIT_CENTER, and the next touch copies the fitted matrix again.
 */
package cn.com.obrafen.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Lets an ImageView's picture be zoomed with two fingers (1x to 4x), moved while zoomed, and
 * set back to fit by a double tap.
 */
public class ZoomHelper implements View.OnTouchListener {
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    /**
     * Holds the view's image matrix while the view is in MATRIX mode. scale mirrors the zoom
     * relative to the fitted picture, where 1 means fitted.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public ZoomHelper(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Clamps the step so the running scale stays between 1 and 4. At scale 3,
                        // a factor of 2 becomes min(2, 4/3) ≈ 1.33, giving 4. At scale 1.5, a
                        // factor of 0.5 becomes max(0.67, 0.5) = 0.67, giving 1.
                        float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                        scale *= factor;
                        // Scaling about the fingers' focus point keeps the point under the fingers
                        // still.
                        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At fitted size a drag does nothing, but the gesture is still consumed.
                if (scale > 1f) {
                    // The distances run from the new point back to the old one, so they are
                    // negated to make the picture follow the finger.
                    matrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    /** Back to the picture fitted in the view. */
    public void reset() {
        scale = 1f;
        matrix.reset();
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Copying getImageMatrix before the switch keeps the FIT_CENTER placement as the starting
        // point; after the switch the view would use its own matrix instead.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returns true, so the view's own touch handling, including clicks, never receives
        // these events.
        return true;
    }

    /** Keeps the zoomed picture covering the view, then shows it. */
    private void apply() {
        Drawable d = imageView.getDrawable();
        // Without a drawable, the matrix is set as it is, with no centring or clamping.
        if (d != null) {
            // Maps the drawable's intrinsic bounds through the matrix to find where the picture
            // sits in the view.
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            float dx = 0, dy = 0;
            // Each axis is handled the same way. A picture no wider than the view is centred: 500
            // px wide in a 1000 px view with left at 100 gives dx = 250 − 100 = 150. A wider
            // picture is shifted only to close a gap at its left or right edge.
            if (r.width() <= imageView.getWidth()) dx = (imageView.getWidth() - r.width()) / 2 - r.left;
            else if (r.left > 0) dx = -r.left;
            else if (r.right < imageView.getWidth()) dx = imageView.getWidth() - r.right;
            if (r.height() <= imageView.getHeight()) dy = (imageView.getHeight() - r.height()) / 2 - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < imageView.getHeight()) dy = imageView.getHeight() - r.bottom;
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
    }
}
