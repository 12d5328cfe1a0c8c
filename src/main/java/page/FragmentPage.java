/*
 * A fragment with a visibility flag that its tab host sets and reads back, plus an empty hook
 * subclasses may override for being shown again.
 */
package page;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown as one page of a tab host, told when it is shown or hidden.
 */
public abstract class FragmentPage extends Fragment {

	private boolean pageVisible;

	public void setPageVisible(boolean visible) {
		pageVisible = visible;
	}

	public boolean isPageVisible() {
		return pageVisible;
	}

	/** Called when the page is shown again after being hidden. */
	public void onPageReshown() {
	}
}
