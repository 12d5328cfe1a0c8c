/*
 * Derives a book package's zip password by hashing the book's name.
 */
package cn.com.obrafen.util;

import cn.com.drararel.unit.Md5Utils;

public class EncryptUtils {

	/** The password a downloaded book's package is zipped with: the MD5 of the book's name. */
	public static String getPassword(String name) {
		return Md5Utils.md5(name);
	}
}
