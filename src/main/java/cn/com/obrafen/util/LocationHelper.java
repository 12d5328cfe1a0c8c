/*
 * Converts a city name to pinyin one character at a time, through a single lazily created instance
 * shared by all callers.
 */
package cn.com.obrafen.util;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Names of the user's city.
 */
public class LocationHelper {

	private static LocationHelper instance;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized LocationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/** The city's name in lower-case pinyin, e.g. "taibeishi". */
	public String getCityPinyin(String city) {
		StringBuilder sb = new StringBuilder();
		if (city != null) {
			for (char c : city.toCharArray()) {
				sb.append(Pinyin.toPinyin(c));
			}
		}
		// A null city gives the empty string. The syllables are joined with no separator, and the
		// whole result is lower-cased.
		return sb.toString().toLowerCase();
	}
}
