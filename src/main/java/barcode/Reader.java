/*
 * Declares encoding of contents into a bit matrix from a format, a size and hints.
 */
package barcode;

import java.util.Map;

public interface Reader {
    matrix.BitMatrixResult encodeBarcode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHint, ?> hints);
}
