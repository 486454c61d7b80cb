/*
 * Wraps a ZXing BitMatrix so that encoders return it through one type.
 */
package matrix;

import com.google.zxing.common.BitMatrix;

public class BitMatrixResult {
    public final BitMatrix matrix;

    public BitMatrixResult(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
