/*
 * Puts pictures into views and fetches bitmaps through the shared Universal Image Loader instance,
 * always with the options from SystemUtils.getImageOptions. The display, loadImage and loadGif
 * variants all end in displayImage. The callback variants wrap an ImageLoadCallback in a listener
 * from toListener, which turns the loader's four events into the callback's start, failure,
 * success and cancel calls. loadBitmap(String) is the only synchronous path and returns the bitmap
 * itself.
 */
package cn.com.drararel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import cn.com.drararel.unit.SystemUtils;
import imageloader.ImageLoadCallback;

/**
 * SlateApplication's image loader (imageLoader, bitmapLoader): shows and loads pictures through
 * Universal Image Loader with the app's display options.
 */
public class SlateImageLoader {

	public void displayImage(ImageView view, String url) {
		ImageLoader.getInstance().displayImage(url, view, SystemUtils.getImageOptions());
	}

	public void display(ImageView view, String url) {
		displayImage(view, url);
	}

	public void loadImage(ImageView view, String url) {
		displayImage(view, url);
	}

	public void loadGif(View view, String url) {
		// A view that is not an ImageView is ignored and nothing is loaded.
		if (view instanceof ImageView) {
			displayImage((ImageView) view, url);
		}
	}

	public void loadImage(ImageView view, String url, ImageLoadCallback callback) {
		ImageLoader.getInstance().displayImage(url, view, SystemUtils.getImageOptions(), toListener(callback));
	}

	/**
	 * No view is involved, so the loaded bitmap reaches the caller only through the callback.
	 */
	public void loadImage(String url, ImageLoadCallback callback) {
		ImageLoader.getInstance().loadImage(url, SystemUtils.getImageOptions(), toListener(callback));
	}

	public void loadBitmap(String url, ImageLoadCallback callback) {
		loadImage(url, callback);
	}

	/**
	 * A local file is decoded directly; anything else is loaded through the image cache.
	 */
	public Bitmap loadBitmap(String path) {
		if (path == null) {
			return null;
		}
		// A path starting with "/" is read straight from the file system, skipping the loader and
		// its cache. Any other string, such as an http url, goes through loadImageSync, which
		// blocks the calling thread until the image arrives.
		if (path.startsWith("/")) {
			return BitmapFactory.decodeFile(path);
		}
		return ImageLoader.getInstance().loadImageSync(path, SystemUtils.getImageOptions());
	}

	private static ImageLoadingListener toListener(final ImageLoadCallback callback) {
		return new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				if (callback != null) {
					callback.onLoadStart();
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (callback != null) {
					callback.onLoadFailed();
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (callback == null) {
					return;
				}
				// A completed load without a bitmap is reported as a failure, so onLoadSuccess
				// always gets a non-null bitmap.
				if (bitmap == null) {
					callback.onLoadFailed();
					return;
				}
				byte[] chunk = bitmap.getNinePatchChunk();
				NinePatchDrawable drawable = null;
				// Only a bitmap carrying a valid nine-patch chunk gets a NinePatchDrawable, with
				// empty padding. For an ordinary image the drawable passed on is null and the
				// chunk is whatever getNinePatchChunk returned.
				if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
					drawable = new NinePatchDrawable(null, bitmap, chunk, new android.graphics.Rect(), null);
				}
				callback.onLoadSuccess(bitmap, drawable, chunk);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (callback != null) {
					callback.onLoadCancelled();
				}
			}
		};
	}
}
