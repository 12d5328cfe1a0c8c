/*
 * Thin wrappers over SystemUtils and TimeFormatUtils for dp-to-pixel conversion and dot-separated
 * dates.
 */
package util;

import android.content.Context;

import cn.com.drararel.unit.SystemUtils;
import cn.com.drararel.unit.TimeFormatUtils;

/**
 * Sizes in pixels and the dates of the account screens (times in epoch seconds).
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return SystemUtils.dpToPx(context, dp);
	}

	/** "yyyy.MM.dd" */
	public static String formatDate(long seconds) {
		return TimeFormatUtils.formatDotDate(seconds);
	}

	/** "yyyy.MM.dd HH:mm" */
	public static String formatDateTime(long seconds) {
		// The seconds are multiplied by 1000 before formatting, while formatDotDate is handed the
		// seconds unchanged.
		return TimeFormatUtils.formatDate(seconds * 1000, "yyyy.MM.dd HH:mm");
	}
}
