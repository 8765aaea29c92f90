/*
 * Holds the recognized text blocks as a raw list.
 */
package unnamed;

import java.util.List;

/** The text ML Kit found in a picture, as blocks of lines of words. */
public final class OcrResult {
    public final List textBlocks;

    public OcrResult(List textBlocks) {
        this.textBlocks = textBlocks;
    }
}
