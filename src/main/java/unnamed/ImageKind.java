/*
 * Only one kind value exists, so every input is reported as a bitmap.
 */
package unnamed;

/** Kind of the input picture. */
public enum ImageKind {
    BITMAP
}
