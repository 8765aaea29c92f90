/*
 * Gives two ways to react to a bad state: fail only logs at error level under the tag Checks and
 * lets the caller go on, while checkState throws.
 */
package unnamed;

import android.util.Log;

/** State checks: a refused call is reported (fail), a broken state throws (checkState). */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        Log.e("Checks", message);
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
