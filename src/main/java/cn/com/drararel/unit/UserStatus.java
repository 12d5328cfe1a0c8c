/*
 * Maps a scale-type name from layout text onto an ImageView.
 */
package cn.com.drararel.unit;

import android.widget.ImageView;

import java.util.Locale;

/**
 * Reads the view parser's image attributes.
 */
public class UserStatus {

	/**
	 * Sets the scale type named in the layout text ("fitXY", "centerCrop", "center_inside", ...);
	 * an unknown name leaves the view as it is.
	 */
	public static void applyScaleType(ImageView view, String value) {
		if (value == null) {
			return;
		}
		// Underscores are dropped and case is ignored on both sides, so "center_inside" and
		// "centerInside" both match CENTER_INSIDE, and "fitXY" matches FIT_XY.
		String name = value.replace("_", "").toLowerCase(Locale.ROOT);
		for (ImageView.ScaleType type : ImageView.ScaleType.values()) {
			if (type.name().replace("_", "").toLowerCase(Locale.ROOT).equals(name)) {
				view.setScaleType(type);
				return;
			}
		}
	}
}
