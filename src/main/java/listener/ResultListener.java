/*
 * A single callback reporting whether a load succeeded and whether the cache supplied it.
 */
package listener;

/**
 * The outcome of ApiConstants.load: whether the entry was filled, and whether from the cache.
 */
public interface ResultListener {
	void onResult(boolean success, boolean fromCache);
}
