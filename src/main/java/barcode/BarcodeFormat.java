/*
 * Lists the two barcode formats a caller may ask for.
 */
package barcode;

public enum BarcodeFormat {
    EAN_13,
    UPC_A
}
