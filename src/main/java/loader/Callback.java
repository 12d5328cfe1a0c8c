/*
 * A single callback reporting whether a fetch filled its entry and whether the cache supplied it.
 */
package loader;

/**
 * The outcome of a request's fetch: whether its entry was filled, and whether from the cache.
 */
public interface Callback {
    void onFetched(boolean ok, boolean isFromCache);
}
