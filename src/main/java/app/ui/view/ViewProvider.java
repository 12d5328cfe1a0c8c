package app.ui.view;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * The Interface ViewProvider.
 */
public interface ViewProvider {

	/**
	 * 获取View
	 * @return the view, or null
	 */
	@Nullable
	public View getView();
	
}
