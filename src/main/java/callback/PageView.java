/*
 * Only getView must be implemented; both visibility hooks default to doing nothing.
 */
package callback;

import android.view.View;

/**
 * A page that a screen shows inside its own layout.
 */
public interface PageView {

	View getView();

	default void setVisible(boolean visible) {
	}

	default void setBarVisible(boolean visible) {
	}
}
