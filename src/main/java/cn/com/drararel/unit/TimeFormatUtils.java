/*
 * Formats and parses times for display. Inputs come in two units: formatDate, formatDashDate and
 * formatHourMinute take milliseconds. The dot, slash, Chinese, month-day and year formatters,
 * isSameDay, formatTimestamp and formatRelativeTime take seconds and multiply by 1000. Formatting
 * uses the device default locale and time zone unless a caller asks for English.
 */
package cn.com.drararel.unit;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {

	public static String formatDate(long millis, String pattern) {
		return formatDateWithLocale(millis, pattern, "");
	}

	public static String formatDateWithLocale(long millis, String pattern, String locale) {
		if (TextUtils.isEmpty(pattern)) {
			return "";
		}
		// "@n" in a pattern stands for a line break, so callers can pass multi-line patterns as
		// single-line text. An invalid pattern is caught below and yields an empty result.
		pattern = pattern.replace("@n", "\n");
		SimpleDateFormat simpleDateFormat;
		try {
			// Only the exact string "english" selects Locale.ENGLISH; any other value, including
			// the one formatDate passes, uses the default locale.
			if (TextUtils.equals("english", locale)) {
				simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
			} else {
				simpleDateFormat = new SimpleDateFormat(pattern);
			}
			return simpleDateFormat.format(new Date(millis));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String formatDateRange(long millis1, long millis2, String bracket, String range, String seprator) {
		try {
			// One formatter serves both dates. The first date uses pattern bracket, then
			// applyPattern switches to range for the second date, with seprator placed between
			// them.
			SimpleDateFormat sdf = new SimpleDateFormat(bracket);
			StringBuilder sb = new StringBuilder();
			sb.append(sdf.format(new Date(millis1))).append(seprator);
			sdf.applyPattern(range);
			sb.append(sdf.format(new Date(millis2)));
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int parseDuration(String durationValue) {
		int duration = 0;
		// Accepts s, m:s or h:m:s, so "1:02:03" gives 3600000 + 120000 + 3000 = 3723000 ms. Four
		// or more fields give 0, and non-numeric fields throw. The int result overflows past about
		// 596 hours.
		String[] t = durationValue.split(":");
		if (t.length == 1) {
			duration = Integer.valueOf(t[0]) * 1000;
		} else if (t.length == 2) {
			duration = Integer.valueOf(t[0]) * 60 * 1000 + Integer.valueOf(t[1]) * 1000;
		} else if (t.length == 3) {
			duration = Integer.valueOf(t[0]) * 60 * 60 * 1000 + Integer.valueOf(t[1]) * 60 * 1000
					+ Integer.valueOf(t[2]) * 1000;
		}
		return duration;
	}

	public static String formatRelativeTime(long time) {
		long now = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer();
		time *= 1000;
		// Integer division truncates here before ceil, and the long divisions ahead of each 1000f
		// also truncate. For example, 90 minutes ago gives minute 90, hour ceil(1.5) = 2 and day
		// ceil(0.062) = 1, producing "2小時前".
		long sencond = (long) Math.ceil((now - time) / 1000);// 秒前
		long minute = (long) Math.ceil((now - time) / 60 / 1000f);// 分钟前
		long hour = (long) Math.ceil((now - time) / 60 / 60 / 1000f);// 小时
		long day = (long) Math.ceil((now - time) / 24 / 60 / 60 / 1000f);// 天前

		// Times more than six rounded-up days old fall back to a dotted date. Future times make
		// every value non-positive and end at "剛剛", the only result without the "前" suffix.
		if (day > 6) {
			return formatDotDate(time / 1000);
		} else if (day - 1 > 0) {
			sb.append(day + "天");
		} else if (hour - 1 > 0) {
			if (hour >= 24) {
				sb.append("1天");
			} else {
				sb.append(hour + "小時");
			}
		} else if (minute - 1 > 0) {
			if (minute == 60) {
				sb.append("1小時");
			} else {
				sb.append(minute + "分鐘");
			}
		} else if (sencond - 1 > 0) {
			if (sencond == 60) {
				sb.append("1分鐘");
			} else {
				sb.append(sencond + "秒");
			}
		} else {
			sb.append("剛剛");
		}
		if (!sb.toString().equals("剛剛")) {
			sb.append("前");
		}
		return sb.toString();
	}

	public static String formatDotDate(long time) {
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		return sdFormat.format(new Date(time * 1000));
	}

	public static String formatDashDate(long time) {
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return sdFormat.format(new Date(time));
	}

	public static String formatHourMinute(long time) {
		SimpleDateFormat sdFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		return sdFormat.format(new Date(time));
	}

	public static String formatSlashDate(long time) {
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
		return sdFormat.format(new Date(time * 1000));
	}

	public static String formatChineseDate(long time) {
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
		return sdFormat.format(new Date(time * 1000));
	}

	public static String formatMonthDay(long time) {
		SimpleDateFormat sdFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
		return sdFormat.format(new Date(time * 1000));
	}

	public static String formatDuration(long millis) {
		StringBuffer sb = new StringBuffer();
		millis /= 1000;
		// The hour field appears only when nonzero. For example, 3725000 ms gives "01:02:05",
		// while 65000 ms gives "01:05".
		int hour = (int) millis / 3600;

		if (hour >= 10) {
			sb.append(hour);
			sb.append(":");
		} else if (hour > 0 && hour < 10) {
			sb.append(0);
			sb.append(hour);
			sb.append(":");
		}

		int minute = (int) (millis % 3600) / 60;
		int second = (int) (millis % 60);

		if (minute >= 10) {
			sb.append(minute);

		} else if (minute > 0 && minute < 10) {
			sb.append(0);
			sb.append(minute);
		} else {
			sb.append("00");
		}
		sb.append(":");
		if (second >= 10) {
			sb.append(second);
		} else if (second > 0 && second < 10) {
			sb.append(0);
			sb.append(second);
		} else {
			sb.append("00");
		}

		return sb.toString();
	}

	public static long currentMinute() {
		// Whole minutes since the epoch.
		return System.currentTimeMillis() / 60000;
	}

	public static String formatYear(long time) {
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
		return sdFormat.format(new Date(time * 1000));
	}

	public static boolean isSameDay(long t1, long t2) {
		t1 *= 1000;
		t2 *= 1000;
		Date date1 = new Date(t1);
		Date date2 = new Date(t2);
		Calendar cal1 = Calendar.getInstance();
		// Both instants are compared by year, month and day in the default time zone, so swapping
		// date1 and date2 between the calendars does not change the result.
		cal1.setTime(date2);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date1);
		boolean sameDay = (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
				&& (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
				&& (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));

		return sameDay;
	}

	public static String formatTimestamp(String timeStamp) {
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		try {
			// The string holds epoch seconds; a non-numeric value returns an empty string instead
			// of throwing.
			Date date = new Date(Long.parseLong(timeStamp) * 1000);
			return formatter.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "";
		}
	}
}
