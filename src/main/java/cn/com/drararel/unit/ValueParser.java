/*
 * Static helpers that never throw: the collection and map checks treat null as empty, and the
 * parsers fall back to a default on any failure.
 */
package cn.com.drararel.unit;

import android.content.Context;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks of lists and maps, and number parsing with defaults.
 */
public class ValueParser {

	public static boolean hasItems(Collection<?> list) {
		return list != null && !list.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> list) {
		return hasItems(list);
	}

	public static boolean isListValid(Collection<?> list) {
		return hasItems(list);
	}

	public static boolean isListNotEmpty(Collection<?> list) {
		return hasItems(list);
	}

	public static boolean mapContainsKey(Map<?, ?> map, Object key) {
		// A null key gives false even for a map that holds a null key.
		return map != null && key != null && map.containsKey(key);
	}

	public static boolean isMapKeyValid(Map<?, ?> map, Object key) {
		return mapContainsKey(map, key);
	}

	public static int parseIntOrDefault(String value, int defaultValue) {
		try {
			// Null input fails inside the try and gives the default. Surrounding spaces are
			// trimmed, so " 42 " gives 42, while "4.2" or an overflowing "3000000000" gives the
			// default.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static int parseInt(String value) {
		return parseIntOrDefault(value, 0);
	}

	public static long parseLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			// Unlike the int and float forms, any failure here gives 0.
			return 0;
		}
	}

	public static float parseFloatOrDefault(String value, float defaultValue) {
		try {
			return Float.parseFloat(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static String getFormattedString(Context context, int resId, Object... args) {
		return context.getString(resId, args);
	}
}
