/*
 * Caches a list row's child views. get returns the holder kept in a recycled row's tag, or else
 * inflates a new row and tags it. findView searches the row for each id once, and later calls are
 * answered from the SparseArray.
 */
package viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A list row's views, looked up once and kept in the row's tag.
 */
public class ViewHolderHelper {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private ViewHolderHelper(Context context, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, null);
		// This tag is what lets get recognise the row when the adapter hands it back for reuse.
		convertView.setTag(this);
	}

	/** The holder of a recycled row, or of a new row inflated from the layout. */
	public static ViewHolderHelper get(Context context, View convertView, int layoutId) {
		if (convertView != null && convertView.getTag() instanceof ViewHolderHelper) {
			return (ViewHolderHelper) convertView.getTag();
		}
		return new ViewHolderHelper(context, layoutId);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			// An id that is not found is stored as null, so it is searched for again on the next
			// call.
			views.put(id, view);
		}
		return (T) view;
	}

	public <T extends View> T findViewById(int id) {
		return findView(id);
	}

	public <T extends View> T getView(int id) {
		return findView(id);
	}

	public View getConvertView() {
		return convertView;
	}

	public View getRootView() {
		return convertView;
	}
}
