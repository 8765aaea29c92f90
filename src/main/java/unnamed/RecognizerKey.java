/*
 * Acts as a key with one logical value: any two instances are equal and hash alike.
 */
package unnamed;

/** Key of the text recognizer's logger: every instance names the same library, so they are equal. */
public final class RecognizerKey {
    @Override
    public boolean equals(Object other) {
        return other instanceof RecognizerKey;
    }

    @Override
    public int hashCode() {
        // Uses the class hash, so every equal instance gives the same hash, as the equals contract
        // requires.
        return RecognizerKey.class.hashCode();
    }

    @Override
    public String toString() {
        return "text-recognition";
    }
}
