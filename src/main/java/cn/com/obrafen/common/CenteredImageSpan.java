/*
 * Draws an ImageSpan's drawable centred on the middle of the text's font box rather than sitting
 * on the baseline. getSize reshapes the line's font metrics around that middle so the line makes
 * room for the drawable, and draw shifts the canvas so the drawable's middle lands there.
 */
package cn.com.obrafen.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    /**
     * span对齐TextView的中线
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The middle of the font box is baseline y plus (ascent + descent) / 2, and half the
        // drawable height is subtracted to get its top. Example: ascent -40, descent 10, drawable
        // 20 high gives transY = y + 10 - 25 - 10 = y - 25, so the image spans y-25 to y-5,
        // centred on y-15.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2
                - (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable b = getDrawable();
        Rect rect = b.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // With the same numbers, centerY is -15, so ascent and top become -25 and bottom and
            // descent become -5.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The advance width is the bounds' right edge, which equals the drawable width only when
        // its bounds start at x 0.
        return rect.right;
    }
}
