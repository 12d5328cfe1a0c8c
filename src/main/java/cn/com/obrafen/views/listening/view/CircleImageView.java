/*
 * Draws its image clipped to a circle inside a border ring, and sweeps a progress arc over the
 * ring from the top, clockwise. The colours and border width come from styled attributes, with
 * defaults set in code. setAngle stores a 0..1 fraction and redraws.
 */
package cn.com.obrafen.views.listening.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.obrafen.views.R;

/**
 * Round image with a border ring; the listening progress is drawn over the ring as an arc.
 */
public class CircleImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF ringRect = new RectF();
    private float borderWidth;
    // played fraction, 0..1
    private float angle;
    private boolean playing;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int borderColor = Color.LTGRAY;
        int progressColor = Color.rgb(0xE6, 0x3B, 0x2E);
        // The default width is 3dp converted to pixels with the screen density; it is used for
        // both the ring and the arc.
        borderWidth = 3 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.Styleable.CircleImageView);
            borderColor = a.getColor(R.Styleable.CircleImageView_border_color, borderColor);
            borderWidth = a.getDimension(R.Styleable.CircleImageView_border_width, borderWidth);
            progressColor = a.getColor(R.Styleable.CircleImageView_progress_color, progressColor);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(borderWidth);
    }

    public void setAngle(float angle) {
        // Clamped so the sweep never passes a full turn: 1.4 becomes 1 and -0.2 becomes 0.
        this.angle = Math.max(0f, Math.min(1f, angle));
        invalidate();
    }

    public void setPlayerImageResource(int resId, boolean playing) {
        this.playing = playing;
        // playing only affects the next onDraw; setImageResource triggers that redraw.
        setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderWidth / 2f;
        // Inset by half the stroke so the ring, which is centred on the oval's edge, stays inside
        // the view's bounds.
        ringRect.set(half, half, getWidth() - half, getHeight() - half);
        clipPath.reset();
        clipPath.addOval(ringRect, Path.Direction.CW);
        canvas.save();
        // The image is drawn only inside the oval; restore lifts the clip again before the ring is
        // drawn over it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawOval(ringRect, borderPaint);
        if (playing || angle > 0) {
            // Starts at -90 degrees (the top) and sweeps 360 times angle, e.g. 0.25 gives 90
            // degrees; while playing it is drawn even at 0.
            canvas.drawArc(ringRect, -90, 360 * angle, false, progressPaint);
        }
    }
}
