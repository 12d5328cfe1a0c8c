/*
 * Draws a white rounded time bubble with black text that slides right along a horizontal track as
 * playback progresses. updateProgress turns a 0..1 ratio into a pixel offset along the track and
 * only ever moves the bubble forward; reset returns it to the start with a zeroed time string.
 * draw lays out the pill and its text from that offset each time the drawable is invalidated.
 */
package cn.com.obrafen.views.listening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.SystemUtils;

public class TimeBubbleDrawable extends Drawable {
    private String backgroundColor = "#ffffff";//背景色
    private String textColor = "#000000";  //字体色
    private int bubbleHeight;  //背景高
    private int bubbleWidth;  //背景宽
    private int paddingStart;  //背景距最左起始距
    private int textSize;  //文字大小
    private int cornerRadius;  //背景圆角
    private int textHeight;  //文字高度
    private int textBaselineOffset;   //基线上移值
    /**
     * Pixels the bubble has moved to the right of paddingStart; it only grows between calls to
     * reset.
     */
    private int progressOffset = 0;
    private int trackWidth;
    /**
     * Text x position, 8dp inside the bubble's left edge, before any offset is added.
     */
    private int textStartX;
    private String timeText = "00:00/00:00";
    private Paint paint = new Paint();

    public TimeBubbleDrawable(Context ctx) {
        paint.setAntiAlias(true);
        bubbleWidth = SystemUtils.dpToPx(ctx, 70);
        bubbleHeight = SystemUtils.dpToPx(ctx, 12);
        paddingStart = SystemUtils.dpToPx(ctx, 24);
        textSize = SystemUtils.dpToPx(ctx, 10);
        // Half the height gives fully rounded ends.
        cornerRadius = bubbleHeight / 2;
        Point point = measureText(timeText, textSize);
        textHeight = point.y;
        textBaselineOffset = SystemUtils.dpToPx(ctx, 2);
        textStartX = paddingStart + SystemUtils.dpToPx(ctx, 8);
        // The track is the screen width held in SlateApplication.screenWidth, less 56dp and one bubble
        // width, so a ratio of 1 puts the bubble's right edge there.
        trackWidth = SlateApplication.screenWidth - SystemUtils.dpToPx(ctx, 56) - bubbleWidth;
    }

    /**
     * Width is the measured text length truncated to int; height is the font's ascent-to-descent
     * span rounded up. A fresh Paint is used so the shared drawing paint is left as it is.
     */
    private Point measureText(String text, float textSize) {
        Point point = new Point();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int textWidth = (int) paint.measureText(text, 0, text.length());
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        point.x = textWidth;
        point.y = textHeight;
        return point;
    }

    public void reset() {
        timeText = "00:00/00:00";
        progressOffset = 0;
        invalidateSelf();
    }

    /**
     * The offset is ratio times trackWidth, truncated. The bubble and its text change only when
     * that offset exceeds the current one, so a smaller ratio, as after seeking back, changes
     * nothing until reset. With trackWidth 600, ratio 0.5 gives 300, and a later call with 0.4
     * gives 240 and is ignored. The ratio is not clamped, so values above 1 move the bubble past
     * the track end.
     */
    public void updateProgress(float ratio, String timeInfo) {
        int maxOffset = (int) (ratio * trackWidth);
        if (maxOffset > progressOffset) {
            this.timeText = timeInfo;
            progressOffset = maxOffset;
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // The paint is reset before each pass so the background colour does not carry into the
        // text pass.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(backgroundColor));
        int startOffset = paddingStart + progressOffset;
        RectF oval = new RectF(startOffset, 0, startOffset + bubbleWidth, bubbleHeight);
        canvas.drawRoundRect(oval, cornerRadius, cornerRadius, paint);
        paint.reset();
        paint.setColor(Color.parseColor(textColor));
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // The baseline sits 2dp above the bubble's bottom edge. At 2px per dp the bubble is 24px
        // tall, so text is drawn at y 20 and at x 64 plus the offset.
        canvas.drawText(timeText, textStartX + progressOffset, bubbleHeight - textBaselineOffset, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Intrinsic size is a single bubble, not the range it travels across.
     */
    @Override
    public int getIntrinsicHeight() {
        return bubbleHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return bubbleWidth;
    }
}
