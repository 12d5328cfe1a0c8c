/*
 * Callbacks a list adapter fires on a whole-list change, a single-item change or a reset.
 */
package listener;

/**
 * Told when the data a list adapter shows has changed.
 */
public interface AdapterListener {
	void onDataChanged();

	void onItemChanged(Object item);

	void onReset();
}
