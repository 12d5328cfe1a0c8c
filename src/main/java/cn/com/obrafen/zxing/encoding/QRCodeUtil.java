/*
 * Builds QR code bitmaps with ZXing's low-level Encoder, which produces a module matrix, then
 * draws each dark module as a filled square on a Canvas of the requested size. The short
 * createQRCodeBitmap overload supplies defaults (UTF-8, margin 1, level L, black on white) and
 * delegates to the full overload. The full overload checks its input, builds the charset hint,
 * encodes, and hands the matrix to renderBitmap. renderBitmap scales the matrix and its margin to
 * fit the image with square modules, centred along the axis that has slack. Bad input or an
 * encoding failure returns null rather than throwing.
 */
package cn.com.obrafen.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;
import java.util.Map;

/*******************************************************************************
 * 二维码生成工具类
 * 
 */
public class QRCodeUtil {

    /**
     * 生成二维码
     * 
     * @param content
     *            二维码内容
     * @param imageSize
     *            二维码宽度和高度
     * @return
     */
    public static Bitmap createQRCodeBitmap(String content, int imageSize) {
        // The same imageSize is passed as both width and height, so the result is square.
        return createQRCodeBitmap(content, "UTF-8", imageSize, imageSize,
                1, ErrorCorrectionLevel.L, Color.BLACK, Color.WHITE);
    }

    /**
     * 将二维码矩阵绘制为图片
     * 
     * @param matrix
     *            矩阵
     * @param imageWidth
     *            图片宽度
     * @param imageHeight
     *            图片高度
     * @param margin
     *            二维码距离边缘的距离
     * @param color
     *            二维码的颜色
     * @param backgroundColor
     *            二维码的背景色彩
     * @return 生成后的图片
     */
    private static Bitmap renderBitmap(ByteMatrix matrix,
            int imageWidth, int imageHeight, int margin, int color,
            int backgroundColor) {
        int imageFixWidth = imageWidth;
        int imageFixHeight = imageHeight;
        int inputWidth = matrix.getWidth();
        int inputHeight = matrix.getHeight();
        // 计算输出时图片的长宽
        // 1. 获取图片的长 宽比
        float imageFixWHRatio = imageFixWidth * 1.0f / imageFixHeight;
        // margin << 1 is twice the margin, one on each side, so a 21×21 matrix with margin 1 is
        // treated as 23×23.
        float inputWHRatio = (inputWidth + (margin << 1)) * 1.0f
                / (inputHeight + (margin << 1));
        int tempfixMargin = 0;
        int tempinputMargin = 0;
        float hRatio;
        // Exact float equality: when the aspect ratios match, the code fills the image with no
        // offset on either axis.
        if (imageFixWHRatio == inputWHRatio) {
            hRatio = imageFixWidth * 1.0f / (inputWidth + (margin << 1));
        } else if (imageFixWHRatio < inputWHRatio) {
            // The image is relatively taller than the code, so scaling follows the width and rows
            // are pushed down by half the leftover height. The cast applies before the shift.
            // Example: a 200×300 image with a 23×23 code gives (int)(300 - 200/1) >> 1 = 50, and
            // hRatio = 200/23 ≈ 8.7.
            tempfixMargin = (int) (imageFixHeight - imageFixWidth
                    / inputWHRatio) >> 1;
            hRatio = imageFixWidth * 1.0f / (inputWidth + (margin << 1));
        } else {
            // The image is relatively wider, so scaling follows the height and columns shift right
            // by half the leftover width.
            tempinputMargin = (int) (imageFixWidth - inputWHRatio
                    * imageFixHeight) >> 1;
            hRatio = imageFixHeight * 1.0f / (inputHeight + (margin << 1));
        }
        int outputWidth = inputWidth;
        int outputHeight = inputHeight;
        // Each module becomes a square lineSpace pixels on a side. Because lineSpace is a float,
        // squares can start at fractional positions.
        float lineSpace = 1.0f * hRatio;
        Bitmap outPutBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outPutBitmap);
        // The background is filled first, so every cell not drawn below shows backgroundColor.
        canvas.drawColor(backgroundColor);
        // 绘制图片
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // tempx walks rows and tempy walks columns. matrix.get takes (x, y), hence get(tempy,
        // tempx).
        for (int tempx = 0; tempx < outputHeight; tempx++) {
            // Adding margin before scaling leaves the quiet zone empty: with an offset of 50,
            // margin 1 and lineSpace 8.7, row 0 starts at 58.7.
            float lineTop = tempfixMargin + (tempx + margin) * lineSpace;

            for (int tempy = 0; tempy < outputWidth; tempy++) {
                // Only cells equal to 1 are drawn; any other value leaves the background showing.
                if (1 == matrix.get(tempy, tempx)) {
                    float lineLeft = tempinputMargin + (tempy + margin)
                            * lineSpace;
                    canvas.drawRect(lineLeft, lineTop, lineLeft + lineSpace,
                            lineTop + lineSpace, paint);
                }
            }
        }
        // 绘制完成
        return outPutBitmap;
    }

    /**
     * 生成二维码的信息
     * 
     * @param content
     *            二维码文本信息
     * @param charectorSet
     *            编码类型
     * @param imageWidth
     *            输出图片宽度
     * @param imageHeight
     *            输出图片高度
     * @param margin
     *            输出图片边缘距离
     * @param errorLevel
     *            纠错级别
     * @param color
     *            二维码绘制颜色
     * @param backgroundColor
     *            背景颜色
     * @return
     */
    public static Bitmap createQRCodeBitmap(String content,
            String charectorSet, int imageWidth, int imageHeight, int margin,
            ErrorCorrectionLevel errorLevel, int color, int backgroundColor) {
        // Null or empty content, or a width or height of zero or less, returns null before any
        // encoding.
        if (TextUtils.isEmpty(content) || 0 >= imageWidth || 0 >= imageHeight) {
            return null;
        }
        // A negative margin is clamped to 0, so the layout maths never shrinks the code area.
        margin = Math.max(0, margin);
        Map<EncodeHintType, Object> hst = new EnumMap<EncodeHintType, Object>(
                EncodeHintType.class);
        // The charset is the only hint; the error level goes straight to Encoder.encode.
        hst.put(EncodeHintType.CHARACTER_SET, charectorSet);// 设置编码方式
        try {
            ByteMatrix matrix = Encoder
                    .encode(content, errorLevel, hst).getMatrix();
            if (null == matrix) {
                return null;
            }
            return renderBitmap(matrix, imageWidth, imageHeight, margin, color,
                    backgroundColor);
        } catch (WriterException e) {
            // The failure is printed and swallowed, so callers get null, just as for rejected
            // input.
            e.printStackTrace();
        }
        return null;
    }

}
