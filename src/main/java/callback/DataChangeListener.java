/*
 * Single-method callback that says nothing about what changed; it can be given as a lambda.
 */
package callback;

/**
 * Told when data kept on the device (the favourites) changed, so a screen showing it reloads.
 */
public interface DataChangeListener {
	void onDataChanged();
}
