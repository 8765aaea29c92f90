package unnamed;

import android.util.Log;

/** CameraX Logger: levels from DEBUG up are on, lower ones when the tag is set loggable. */
public final class TagLog {
    private static final int MIN_LEVEL = Log.DEBUG;

    public static boolean isLoggable(int level, String tag) {
        // The check short-circuits, so Log.isLoggable is only asked about levels below DEBUG, such
        // as VERBOSE.
        return level >= MIN_LEVEL || Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, message);
        }
    }
}
