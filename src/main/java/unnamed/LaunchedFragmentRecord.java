/*
 * Immutable record that pairs a fragment's who with the request code it launched with.
 */
package unnamed;

/** FragmentManager.LaunchedFragmentInfo: which fragment launched for a result, and its request code. */
public final class LaunchedFragmentRecord {
    public final String who;
    public final int requestCode;

    public LaunchedFragmentRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
