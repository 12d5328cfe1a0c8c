/*
 * Groups small interfaces as nested types, so callers reach them through UtilInterfaces.
 */
package cn.com.obrafen.util;

/**
 * Small interfaces of the util package.
 */
public class UtilInterfaces {

	/** A cache of values by key with a size limit. */
	public interface LruCache<K, V> {
		V get(K key);

		boolean put(K key, V value);

		void remove(K key);

		void clear();
	}
}
