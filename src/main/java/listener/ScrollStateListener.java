/*
 * A single callback receiving the index of the stop a scroll settled on.
 */
package listener;

/**
 * Told which stop (page) a paging scroll view has settled on.
 */
public interface ScrollStateListener {
	void onStateChanged(int stop);
}
