/*
 * Draws a fixed 120 by 120 px rectangle, moved 10 px right and down, filled with a linear
 * red-green-blue gradient running from top-left to bottom-right. The top corners are rounded 16 px
 * and the bottom corners are square. The size does not depend on the view's own measured size.
 */
package cn.com.obrafen.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class JianBianIndexItem extends View {
    private Path path;

    private Rect bounds;
    private Paint paint;
    private GradientDrawable gradientDrawable;

    public JianBianIndexItem(Context context) {
        super(context);
        setFocusable(true);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drawing bounds are fixed in pixels and do not follow the view's size.
        bounds = new Rect(0, 0, 120, 120);
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.RED,  Color.GREEN,  Color.BLUE});
        gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        double v = Math.sqrt(2);
        // 60 × √2 ≈ 84.85, half the diagonal of the 120 px square.
        gradientDrawable.setGradientRadius((float) (60 * v));// 渐变半径
    }

    /**
     * GradientDrawable.setCornerRadii takes an x and a y radius for each corner, in the order
     * top-left, top-right, bottom-right, bottom-left, so each value fills two slots.
     */
    static void applyCornerRadii(GradientDrawable gradientDrawable, float cornerRadiusTL, float cornerRadiusTR, float cornerRadiusBR, float cornerRadiusBL) {
        float[] radii = new float[8];
        radii[0] = cornerRadiusTL;
        radii[1] = cornerRadiusTL;
        radii[2] = cornerRadiusTR;
        radii[3] = cornerRadiusTR;
        radii[4] = cornerRadiusBR;
        radii[5] = cornerRadiusBR;
        radii[6] = cornerRadiusBL;
        radii[7] = cornerRadiusBL;
        gradientDrawable.setCornerRadii(radii);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        gradientDrawable.setBounds(bounds);
        // The save and restore pair keeps the 10 px translation from affecting anything drawn on
        // the canvas afterwards.
        canvas.save();
        canvas.translate(10, 10);

        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 渐变类型
        applyCornerRadii(gradientDrawable, 16, 16, 0, 0);
        gradientDrawable.draw(canvas);
        canvas.restore();
    }
}
