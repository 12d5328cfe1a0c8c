/*
 * Moves a view along the camera's z axis. Each frame translates a Camera by a share of depth,
 * copies its matrix and recentres it on the pivot. The Camera is created in initialize, which must
 * run before any frame.
 */
package cn.com.obrafen.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Translate3dAnimation extends Animation {

	private Camera camera;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;
	
	public Translate3dAnimation(float pivotX, float pivotY, float depth,
			boolean reverse) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		
		final float x = this.pivotX;
		final float y = this.pivotY;
		Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();
		
		camera.save();
		// With depth 400 at time 0.25, reverse gives 100 and non-reverse gives 300.
		if (reverse) {
			camera.translate(0, 0, depth * interpolatedTime);
		} else {
			camera.translate(0, 0, depth * (1 - interpolatedTime));
		}
		
		camera.getMatrix(matrix);
		camera.restore();
		
		// Moving the pivot to the origin before the camera matrix and back after it centres the
		// projection on the pivot.
		matrix.preTranslate(-x, -y);
		matrix.postTranslate(x, y);
		
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

}
