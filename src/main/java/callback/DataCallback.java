/*
 * Single-method callback; implementations must treat a null entry as failure.
 */
package callback;

import cn.com.drararel.model.Entry;

/**
 * Hands a request's filled entry to the screen, or null when the request failed.
 */
public interface DataCallback {
	void setData(Entry entry);
}
