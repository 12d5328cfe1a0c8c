/*
 * Integer text measurements taken from a Paint's font metrics.
 */
package cn.com.drararel.unit;

import android.graphics.Paint;

public class FontMetricsUtils {

	public static int getBaselineOffset(Paint paint) {
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float offset = fontMetrics.bottom;
		// top is negative, so baseLine is the full line height h, and the result works out to 1.5h
		// - bottom. For example, top -40 and bottom 10 give 50 + (25 - 10) = 65.
		float baseLine = offset - fontMetrics.top;
		float hh = baseLine / 2.0f - offset;
		return (int) (baseLine + hh);
	}

	public static int measureTextWidth(Paint paint, String text) {
		return (int) paint.measureText(text);
	}

}
