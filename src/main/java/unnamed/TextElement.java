/*
 * Base of the recognized text pieces: text and its bounding rectangle, both fixed once made.
 */
package unnamed;

import android.graphics.Rect;

/** A piece of recognized text and its box. */
public class TextElement {
    public final Rect bounds;
    public final String text;

    public TextElement(String text, Rect bounds) {
        this.text = text;
        this.bounds = bounds;
    }
}
