/*
 * The blur step that BlurView runs on its downscaled bitmap.
 */
package cn.com.obrafen.widget.blur;

import android.graphics.Bitmap;

/** Blurs a (small) bitmap in place and returns it. */
public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float radius);
}
