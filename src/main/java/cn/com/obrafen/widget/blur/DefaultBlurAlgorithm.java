/*
 * Blurs a bitmap in place with a two-pass box blur: each pixel becomes the per-channel average of
 * its neighbours within r along its row, then along its column.
 */
package cn.com.obrafen.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;

/** A box blur, run once across and once down, in plain Java. */
public class DefaultBlurAlgorithm implements BlurAlgorithm {

    public DefaultBlurAlgorithm(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Fractional radii are truncated and anything below 1 becomes 1, so 2.0 gives a 5-pixel
        // window and 0.5 a 3-pixel one.
        int r = Math.max(1, (int) radius);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows use len=w, step 1, rows w apart; columns use len=h, step w, columns 1 apart.
        pass(pixels, w, h, r, 1, w);
        pass(pixels, h, w, r, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each line of `len` pixels (step apart) over 2r+1 neighbours; `lines` lines `lineStep` apart. */
    private static void pass(int[] px, int len, int lines, int r, int step, int lineStep) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            // The line is copied first because results go back into px; without the copy, later
            // pixels would average already-blurred neighbours.
            for (int i = 0; i < len; i++) {
                line[i] = px[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so n counts only real pixels; the first pixel
                // averages r+1 values.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = line[k];
                    // >>> keeps alpha unsigned, so an opaque pixel adds 255 rather than a negative
                    // value.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                px[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
