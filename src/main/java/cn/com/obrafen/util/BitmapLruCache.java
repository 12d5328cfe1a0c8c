/*
 * Caches bitmaps by URL key in an access-ordered LinkedHashMap and keeps a running byte total
 * beside it. After each put, the least recently used entries are evicted until the total is at
 * most four fifths of the configured limit. get, put and remove read or change the map and the
 * total under the instance lock. trimToSize takes that lock once per evicted entry, and after
 * releasing it tells the application once if any bitmap was dropped.
 */
package cn.com.obrafen.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.obrafen.CommonApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 对UtilInterfaces.LruCache的实现，按位图字节大小限制缓存
 */

public class BitmapLruCache implements UtilInterfaces.LruCache<String, Bitmap> {
    private int                                 maxSize;
    private int                                 currentSize;

    private final LinkedHashMap<String, Bitmap> map;

    public BitmapLruCache(int maxSize) {
        this.maxSize = maxSize;
        // The true argument orders iteration from least to most recently accessed, so a get also
        // moves its entry to the back and the front entry is always the next to evict.
        this.map = new LinkedHashMap<String, Bitmap>(0, 0.75f, true);
    }

    @Override
    public Bitmap get(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized (this) {
            return map.get(url);
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (TextUtils.isEmpty(key) || null == value) {
            return false;
        }
        // The map and size count are updated under the same lock as get and remove.
        synchronized (this) {
            // Replacing a key adds the new size, then subtracts the old one; for example, swapping
            // a 400-byte bitmap for a 600-byte one raises the total by 200.
            currentSize += sizeOf(value);
            Bitmap previous = map.put(key, value);
            if (previous != null) {
                currentSize -= sizeOf(previous);
            }
        }
        // With maxSize 1000 the cache trims down to 1000 * 4 / 5 = 800 bytes, not 1000, which
        // leaves headroom before the next trim.
        trimToSize(maxSize * 4 / 5);
        return true;
    }

    @Override
    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (this) {
            Bitmap remove = map.remove(key);
            if (remove != null) {
                currentSize -= sizeOf(remove);
            }
        }
    }

    @Override
    public void clear() {
        // A limit of -1 is below any non-negative total, so eviction runs until the map is empty.
        trimToSize(-1); // Force evict
    }

    /**
     * 计算当前位图的大小
     * 
     * @param bitmap
     * @return
     */
    private int sizeOf(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    private void trimToSize(int maxSize) {
        boolean needRefresh = false;
        while (true) {
            synchronized (this) {
                // 大小统计不一致时停止移除
                if (currentSize < 0 || (map.isEmpty() && currentSize != 0)) {
                    break;
                }

                if (currentSize <= maxSize || map.isEmpty()) {
                    break;
                }

                Map.Entry<String, Bitmap> eldest = map.entrySet().iterator().next();
                if (null == eldest) {
                    break;
                }
                String key = eldest.getKey();
                Bitmap value = eldest.getValue();
                map.remove(key);
                if (null != value) {
                    currentSize -= sizeOf(value);
                    needRefresh = true;
                }
            }
        }

        // 有位图被移除时发出通知
        if (needRefresh) {
            CommonApplication.notifyImageCacheTrimmed();
        }
    }
}
