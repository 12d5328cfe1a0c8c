package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array: sampling the enclosing rectangle yields no located points to report.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  
  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @param image The BinaryBitmap containing the MaxiCode
   * @param hints any optional hints passed on to the decoder
   * @return The contents of the image
   * @throws NotFoundException if a MaxiCode cannot be located in the image
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    DecoderResult decoderResult = decoder.decode(extractBits(image.getBlackMatrix()), hints);
    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      // Metadata is added only when the decoder reports a level.
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  /**
   * 30 columns by 33 rows; the sampling assumes the rectangle spans exactly this grid.
   */
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;
  /**
   * One Decoder per reader and no other state is kept, so reset has nothing to clear.
   */
  private final Decoder decoder = new Decoder();

  /** 
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the Result decoded from the MaxiCode
   * @throws NotFoundException if a MaxiCode cannot be found
   */
  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, ChecksumException, FormatException {
    // With null hints the decoder runs with its defaults.
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the MaxiCode grid from the enclosing rectangle of a pure monochrome image
   * containing only an unrotated, unskewed code.
   */
  private static BitMatrix extractBits(BitMatrix image) throws NotFoundException {
    // Holds left, top, width and height of the set pixels; null when the image has none, which
    // becomes NotFoundException.
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
	int left = enclosingRectangle[0];
	int top = enclosingRectangle[1];
	int width = enclosingRectangle[2];
	int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples each module's centre. Example, 300 by 330 rectangle: row 0 reads top+5, row 1
      // top+15; column 0 reads left+5 in row 0 but left+10 in row 1, the half-module shift.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are shifted by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) *  width / 2) / MATRIX_WIDTH;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
