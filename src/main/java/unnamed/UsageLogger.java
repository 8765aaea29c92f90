/*
 * Writes each event as an info-level Android log line tagged UsageLogger, prefixed with the
 * owner's name and a colon.
 */
package unnamed;

import android.util.Log;

/** Logs a recognizer's events under its library name. */
public final class UsageLogger {
    private final String name;

    UsageLogger(String name) {
        this.name = name;
    }

    public void log(String event) {
        Log.i("UsageLogger", name + ": " + event);
    }
}
