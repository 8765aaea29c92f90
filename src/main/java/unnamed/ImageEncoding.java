/*
 * Only one encoding value exists, so every input reports the bitmap format.
 */
package unnamed;

/** Pixel format of the input picture. */
public enum ImageEncoding {
    BITMAP
}
