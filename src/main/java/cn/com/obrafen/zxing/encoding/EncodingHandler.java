/*
 * Turns a string into a square QR code bitmap through ZXing's MultiFormatWriter. Modules that are
 * set are painted opaque black; all other pixels keep the int array's default of 0, which is fully
 * transparent in ARGB_8888.
 */
package cn.com.obrafen.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public final class EncodingHandler {
    /**
     * Opaque black in ARGB: alpha 0xff with all colour channels at zero.
     */
    private static final int BLACK = 0xff000000;

    public static Bitmap createQRCode(String content, int widthAndHeight)
            throws WriterException {
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 设置二维码图片的纠错级别-->H最高
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A WriterException from encoding propagates to the caller. Width and height are then read
        // back from the matrix instead of being assumed equal to widthAndHeight.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 200, the module at x=3, y=2 lands at 2*200+3 =
                    // 403.
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Stride equals width because pixels stores its rows back to back with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
