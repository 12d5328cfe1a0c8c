package com.nostra13.universalimageloader.utils;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * 图片尺寸辅助类
 * 
 */
public final class b_2 {

	private static final int a_5 = 2048;

	private static ImageSize b;

	static {
		int[] maxTextureSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
		// Never below 2048, even if the device reports a smaller texture limit. If the query
		// leaves the array untouched, its zero also yields 2048.
		int maxBitmapDimension = Math.max(maxTextureSize[0], a_5);
		b = new ImageSize(maxBitmapDimension, maxBitmapDimension);
	}

	private b_2() {
	}

	/**
	 * Computes sample size for downscaling image size (<b>srcSize</b>) to view size (<b>targetSize</b>).
	 * The result is then raised until the image fits into the maximum bitmap size.<br />
	 * 计算一个bitmap缩放的倍数
	 * 
	 * @param srcSize
	 *            图片原尺寸
	 * @param targetSize
	 *            View's size 实际图片显示的尺寸
	 * @param scaleType
	 *            The way how image will be scaled 怎样缩放图片的比例
	 * @param powerOf2Scale
	 *            <i>true</i> if image sample size must be a power of 2 (1, 2, 4, 8, ...)
	 * @return Computed sample size
	 */
	public static int a(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType,
			boolean powerOf2Scale) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		int scale = 1;
		switch (scaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// Comparing halves keeps the decoded image at least as large as the target.
					// Example: 4000x3000 into 500x500 gives halves 2000x1500, and the loop stops
					// at scale 4.
					while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
						scale *= 2;
					}
				} else {
					// Integer division, so a target larger than the source gives 0, which is
					// raised to 1 below. A zero target width or height throws ArithmeticException.
					scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// Unlike FIT_INSIDE, this stops once either side fits, so the other side can
					// still fill the crop.
					while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
						scale *= 2;
					}
				} else {
					scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
				}
				break;
		}

		// Only the non-power-of-2 branches can reach 0 here.
		if (scale < 1) {
			scale = 1;
		}
		// The texture limit overrides the view-based scale and can only increase it.
		scale = d(srcWidth, srcHeight, scale, powerOf2Scale);

		return scale;
	}

	/**
	 * 计算图片缩放倍数
	 * 
	 * @param srcSize
	 *            原尺寸
	 * @param targetSize
	 *            目标尺寸
	 * @param scaleType
	 *            缩放类型
	 * @param stretch
	 *            是否拉伸图片
	 */
	public static float b(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType,
			boolean stretch) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		final float widthScale = (float) srcWidth / targetWidth;
		final float heightScale = (float) srcHeight / targetHeight;

		int destWidth;
		int destHeight;
		// FIT_INSIDE matches the side with the larger ratio; CROP matches the smaller one.
		// Example: 1000x500 into 200x200 with FIT_INSIDE gives 200x100.
		if ((scaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (scaleType == ViewScaleType.CROP && widthScale < heightScale)) {
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthScale);
		} else {
			destWidth = (int) (srcWidth / heightScale);
			destHeight = targetHeight;
		}

		float scale = 1;
		// Without stretch, only a shrink on both sides changes the scale. Otherwise the scale
		// stays 1. For the example above it is 200/1000 = 0.2.
		if ((!stretch && destWidth < srcWidth && destHeight < srcHeight) || (stretch && destWidth != srcWidth && destHeight != srcHeight)) {
			scale = (float) destWidth / srcWidth;
		}

		return scale;
	}

	/**
	 * Computes minimal sample size for downscaling image so result image size won't exceed the maximum bitmap size.
	 * 
	 * @param imageSize
	 *            Original image size
	 * @return Minimal sample size
	 */
	public static int c(ImageSize imageSize) {
		final int srcWidth = imageSize.getWidth();
		final int srcHeight = imageSize.getHeight();
		final int targetWidth = b.getWidth();
		final int targetHeight = b.getHeight();

		// Rounds up, so 5000 px against a 2048 limit gives ceil(2.44) = 3.
		final int widthScale = (int) Math.ceil((float) srcWidth / targetWidth);
		final int heightScale = (int) Math.ceil((float) srcHeight / targetHeight);

		return Math.max(widthScale, heightScale);
	}

	private static int d(int srcWidth, int srcHeight, int scale, boolean powerOf2) {
		final int maxWidth = b.getWidth();
		final int maxHeight = b.getHeight();

		// The result is never below the incoming scale; doubling keeps a power-of-2 scale a power
		// of 2.
		while ((srcWidth / scale) > maxWidth || (srcHeight / scale) > maxHeight) {
			if (powerOf2) {
				scale *= 2; // 基于PowerOf2的情况下
			} else {
				scale++;
			}
		}

		return scale;
	}

	/**
	 * Uses the view's size, falling back to the given maximum size for unknown dimensions.
	 */
	public static ImageSize e(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware,
			ImageSize maxImageSize) {
		// Any value of 0 or less counts as unknown.
		int width = imageAware.getWidth();
		if (width <= 0) width = maxImageSize.getWidth();

		int height = imageAware.getHeight();
		if (height <= 0) height = maxImageSize.getHeight();

		return new ImageSize(width, height);
	}
}
