/*
 * Encodes digit strings as EAN-13 bar matrices. It checks the requested format first, then hands
 * the contents and size to ZXing and wraps the resulting BitMatrix.
 */
package encoding;

import barcode.BarcodeFormat;
import barcode.EncodeHint;
import barcode.Reader;

import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

import matrix.BitMatrixResult;

/**
 * Encodes EAN-13 only, through ZXing's EAN13Writer.
 */
public class Encoder implements Reader {
    @Override
    public BitMatrixResult encodeBarcode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHint, ?> hints) {
        // Every other format, including UPC_A and null, is refused before ZXing is called.
        if (format != BarcodeFormat.EAN_13) {
            throw new IllegalArgumentException("Can only encode EAN_13, but got ".concat(String.valueOf(format)));
        }
        // ZXing refuses contents it cannot encode, such as a wrong check digit, with
        // IllegalArgumentException, and that exception passes through uncaught.
        return new BitMatrixResult(new EAN13Writer().encode(contents, com.google.zxing.BarcodeFormat.EAN_13, width, height));
    }
}
