/*
 * Receives the stages of one image load; only success must be implemented, while the start,
 * failure and cancel hooks do nothing by default.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;

/**
 * What SlateApplication's image loader tells about one load; a nine-patch image also comes as a
 * drawable with its chunk.
 */
public interface ImageLoadCallback {

	default void onLoadStart() {
	}

	void onLoadSuccess(Bitmap bitmap, NinePatchDrawable drawable, byte[] ninePatchChunk);

	default void onLoadFailed() {
	}

	default void onLoadCancelled() {
	}
}
