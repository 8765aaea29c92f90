/*
 * Marks a text element as one word.
 */
package unnamed;

import android.graphics.Rect;

/** A recognized word. */
public final class TextWord extends TextElement {
    public TextWord(String text, Rect bounds) {
        super(text, bounds);
    }
}
