/*
 * Holds the four bytes that open a ZIP local file header.
 */
package app.detection;

public final class ZipSignature {
    public static final byte[] localHeaderSignature = {'P', 'K', 3, 4};
}
