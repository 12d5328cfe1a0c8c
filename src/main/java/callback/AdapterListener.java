/*
 * A listener with no return values; the caller decides when each of the three methods fires.
 */
package callback;

/**
 * A column list's selection: a tag chosen by name, and the start and end of its loading.
 */
public interface AdapterListener {
	void onTagSelected(Object parameter);

	void onLoadStart();

	void onLoadEnd();
}
