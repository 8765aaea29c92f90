/*
 * Immutable pairing of a detected word with its float RectF box, against which tap positions are
 * tested.
 */
package unnamed;

import android.graphics.RectF;

/** A word and its box on screen, for tap hit-testing. */
public final class WordHitBox {
    public final DetectedText word;
    public final RectF bounds;

    public WordHitBox(DetectedText word, RectF bounds) {
        this.word = word;
        this.bounds = bounds;
    }
}
