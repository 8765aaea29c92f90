/*
 * Holds the lines of one recognized block.
 */
package unnamed;

import java.util.List;

/** A block of text: its lines. */
public final class TextBlock {
    public final List lines;

    public TextBlock(List lines) {
        this.lines = lines;
    }
}
