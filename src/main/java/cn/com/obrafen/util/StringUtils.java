/*
 * Derives a stable key from a name by hashing it.
 */
package cn.com.obrafen.util;

import cn.com.drararel.unit.Md5Utils;

public class StringUtils {

	/** A file-name-safe key for a name (its MD5). */
	public static String toKey(String name) {
		return Md5Utils.md5(name);
	}
}
