/*
 * Clips the ImageView's drawing to a rounded rectangle the size of the view. The corner radii come
 * from the roundWidth and roundHeight attributes, a constructor argument, or the 5 dp default. The
 * path and rectangle are rebuilt on each draw, so the clip follows size changes without extra
 * hooks.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.obrafen.ResourceIds;

/** An ImageView with rounded corners (roundWidth x roundHeight, 5dp by default). */
public class RoundAngleImageView extends ImageView {
    private float roundWidth;
    private float roundHeight;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    /** Rounded by radius pixels. */
    public RoundAngleImageView(Context context, int radius) {
        // Chains to the attribute constructor first, whose 5 dp default these lines then replace;
        // radius is in pixels, not dp.
        this(context, null);
        roundWidth = radius;
        roundHeight = radius;
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 3 the default radius is 15 px.
        float dflt = 5 * context.getResources().getDisplayMetrics().density;
        roundWidth = dflt;
        roundHeight = dflt;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.RoundAngleImageView);
            roundWidth = a.getDimension(ResourceIds.StyleableRes.RoundAngleImageView_roundWidth, dflt);
            roundHeight = a.getDimension(ResourceIds.StyleableRes.RoundAngleImageView_roundHeight, dflt);
            // The TypedArray must be recycled once read; the radii have already been copied out of
            // it.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        canvas.save();
        // Everything the ImageView draws in onDraw is clipped, but the background, drawn before
        // onDraw, is not; restore removes the clip for whatever is drawn afterwards.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
