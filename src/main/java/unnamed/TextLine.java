/*
 * Holds the word elements of one recognized line.
 */
package unnamed;

import java.util.List;

/** A line of text: its words. */
public final class TextLine {
    public final List elements;

    public TextLine(List elements) {
        this.elements = elements;
    }
}
