/*
 * Decodes an image file scaled down by a power of two, reading only its dimensions first so the
 * full-size pixels are never loaded just to measure them.
 */
package cn.com.obrafen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

	/**
	 * Decodes the file at the largest power-of-two reduction that still covers the given size.
	 */
	public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while the next halving still meets both sizes: a 4000x3000 file asked
		// for 1000x750 goes 1, 2, 4 and stops, because 4000/8 is below 1000.
		while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
