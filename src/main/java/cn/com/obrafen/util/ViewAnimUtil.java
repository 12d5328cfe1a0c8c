/*
 * Runs 300 ms animations for indicator views. animateMove shifts a view through translationX;
 * animateProgress resizes it by rewriting its layout width on every frame.
 */
package cn.com.obrafen.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page indicators of the index header and the atlas header.
 */
public class ViewAnimUtil {

	private static final long DURATION = 300;

	/** Slides the view along x from one offset to another (pixels). */
	public static void animateMove(View view, int from, int to) {
		// translationX offsets the view from its laid-out position, so the layout itself does not
		// change.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
		animator.setDuration(DURATION);
		animator.start();
	}

	/** Grows or shrinks the view's width from one value to another (pixels). */
	public static void animateProgress(final View view, int from, int to) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams params = view.getLayoutParams();
				if (params != null) {
					// Only the width changes. A view without layout params is skipped on every
					// frame.
					params.width = (Integer) animation.getAnimatedValue();
					// setLayoutParams is needed for the new width to trigger a relayout; changing
					// the field alone would not redraw.
					view.setLayoutParams(params);
				}
			}
		});
		animator.start();
	}
}
