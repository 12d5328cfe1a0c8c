/*
 * A single callback a paging scroll fires once its scrolling stops.
 */
package listener;

/**
 * Told when a paging scroll has come to rest.
 */
public interface PageCallback {
	void onScrollStopped();
}
