/*
 * Banner gallery that shifts every child sideways by one computed amount when drawing and does not
 * scroll on fling. onSizeChanged records the width and raises a flag. The next child
 * transformation copies the first child's width and left padding into static fields and clears the
 * flag.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 绿色导读 banner
 */
public class HorizontalGallery extends Gallery {
	private Camera camera = new Camera();
	private int paddingLeft;
	private boolean needsInit;
	private int width;
	// 第一个item的宽度
	private static int childWidth;
	// 第一个item的左padding
	private static int childPaddingLeft;

	public HorizontalGallery(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public HorizontalGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public HorizontalGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		int[] idx = new int[] { android.R.attr.paddingLeft };
		TypedArray typedArray = context.obtainStyledAttributes(attrs, idx);
		paddingLeft = typedArray.getDimensionPixelSize(0, 0);
		typedArray.recycle();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Returning false without calling super leaves the fling unhandled, so the gallery does
		// not coast after a swipe.
		return false;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		// Saving and restoring the camera keeps one child's translation from adding to the next.
		camera.save();
		final Matrix matrix = t.getMatrix();

		final int coverflowY = child.getLayoutParams().height;
		final int coverflowX = child.getLayoutParams().width;
		if (needsInit) {
			childWidth = getChildAt(0).getWidth();
			childPaddingLeft = getChildAt(0).getPaddingLeft();
			needsInit = false;
		}
		// If the selected child is centered, its left edge sits at width/2 - childWidth/2, so this
		// shift lands it at childPaddingLeft + paddingLeft. For example, width 1080, child width
		// 600, child padding 20 and paddingLeft 0 give 300 + 20 + 0 - 540 = -220.
		camera.translate(childWidth / 2 + childPaddingLeft + paddingLeft
				- width / 2, 0, 0);
		camera.getMatrix(matrix);
		camera.restore();
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The width is taken only while no capture is pending, and it is also written into the
		// layout params.
		if (!needsInit) {
			width = w;
			getLayoutParams().width = width;
			needsInit = true;
		}
		super.onSizeChanged(w, h, oldw, oldh);
	};
}
