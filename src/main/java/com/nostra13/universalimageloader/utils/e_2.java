package com.nostra13.universalimageloader.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 内存缓存辅助类
 */
public final class e_2 {

	/**
	 * 缩放符号
	 */
	private static final String b = "x";

	/**
	 * 缓存关键词的分隔符
	 */
	private static final String a = "_";

	private e_2() {
	}

	/**
	 * 获取比较内存缓存图片的表达式
	 * 
	 * @return 返回一个比较器
	 */
	public static Comparator<String> a() {
		return new Comparator<String>() {
			@Override
			public int compare(String uri1, String uri2) {
				// Every key must contain '_'. Otherwise lastIndexOf returns -1 and substring
				// throws. Keys that differ only in the size suffix compare equal.
				int index1 = uri1.lastIndexOf(a);
				int index2 = uri2.lastIndexOf(a);
				return uri1.substring(0, index1).compareTo(uri2.substring(0, index2));
			}
		};
	}

	/**
	 * Searches all bitmap's keys from cache that matches to incoming URI prefix.
	 * <p>
	 * <b>NOTE:</b> This method should be used only for <b>clearing</b> memory cache.
	 * </p>
	 * 
	 * @param uriPrefix
	 *            URI prefix
	 * @return a list of cached keys matches to the URI prefix or empty list if not found.
	 */
	public static List<String> b(String uriPrefix, MemoryCache cache) {
		List<String> result = new ArrayList<String>();
		for (String cacheKey : cache.keys()) {
			// A plain prefix match, so every sized key built by d for the same URI is found.
			if (cacheKey.startsWith(uriPrefix)) {
				result.add(cacheKey);
			}
		}
		return result;
	}

	/**
	 * 找到一个匹配的图片
	 * 
	 * @param uriPrefix
	 *            统一资源标识符前缀
	 * @return 返回一个bitmap或一系列的bitmap
	 */
	public static List<Bitmap> c(String uriPrefix, MemoryCache cache) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (String key : cache.keys()) {
			if (key.startsWith(uriPrefix)) {
				bitmaps.add(cache.get(key));
			}
		}
		return bitmaps;
	}

	/**
	 * 生成一个缓存key
	 * 
	 * @param imageUri
	 *            URI of image
	 * @param targetSize
	 *            目标尺寸 Size of target image view
	 * @return 返回一个key
	 */
	public static String d(String imageUri, ImageSize targetSize) {
		// Format is uri_widthxheight, e.g. img.png_480x800. The comparator and prefix search rely
		// on it.
		return new StringBuilder(imageUri).append(a).append(targetSize.getWidth())
				.append(b).append(targetSize.getHeight()).toString();
	}

	/**
	 * Removes from memory cache all bitmaps (and corresponding keys) that are matched to incoming URI prefix.
	 * 
	 * @param uriPrefix
	 *            代表URI的前缀
	 */
	public static void e(String uriPrefix, MemoryCache cache) {
		// Keys are collected first, so entries are removed only after the loop over cache.keys() has
		// finished.
		for (String key : b(uriPrefix, cache)) {
			cache.remove(key);
		}
	}
}
