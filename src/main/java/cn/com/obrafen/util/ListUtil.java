/*
 * Treats a null list and a list of size zero alike as empty.
 */
package cn.com.obrafen.util;

import java.util.List;

public class ListUtil {

	/**
	 * 判断list是否为空
	 * 
	 * @param strings
	 * @return
	 */
	public static boolean isEmpty(List<?> strings) {
		if (strings == null || strings.size() == 0) {
			return true;
		}
		return false;
	}
}
