/*
 * Enum with no constants, so a hint map cannot have real keys.
 */
package barcode;

public enum EncodeHint {
}
