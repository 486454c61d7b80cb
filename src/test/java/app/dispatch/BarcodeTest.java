/*
 * Sends UPC-A digits through Dispatcher's barcode type and decodes them back with ZXing's EAN-13
 * reader, then checks which inputs are refused.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import barcode.BarcodeFormat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Reader;

import org.junit.Test;

public class BarcodeTest {
    private static String encodeAndRead(String digits) throws Exception {
        // Type 20 is asked for UPC-A at 200 by 60 pixels, with a null hint map.
        BitMatrix matrix = new Dispatcher(20).encodeBarcode(digits, BarcodeFormat.UPC_A, 200, 60, null).matrix;
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become opaque black pixels and clear modules opaque white, packed
                // row by row as ARGB ints.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        RGBLuminanceSource source = new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels);
        // HybridBinarizer turns the pixels back into bits, and EAN13Reader returns all 13 digits
        // including the check digit.
        return new EAN13Reader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void upcAIsEncodedAsEan13() throws Exception {
        // 036000291452 comes back as EAN-13 0036000291452, with a leading zero added. The 11-digit
        // form, which lacks the check digit, gives the same code, so the check digit is worked
        // out.
        assertEquals("0036000291452", encodeAndRead("036000291452"));
        assertEquals("0036000291452", encodeAndRead("03600029145"));
    }

    @Test
    public void badDigitsAndOtherFormatsAreRefused() throws Exception {
        Dispatcher dispatcher = new Dispatcher(20);
        // A final 3 breaks the check digit, and an EAN_13 request is refused even with 13 valid
        // digits.
        assertThrows(IllegalArgumentException.class, () -> dispatcher.encodeBarcode("036000291453", BarcodeFormat.UPC_A, 200, 60, null));
        assertThrows(IllegalArgumentException.class, () -> dispatcher.encodeBarcode("0036000291452", BarcodeFormat.EAN_13, 200, 60, null));
    }
}
