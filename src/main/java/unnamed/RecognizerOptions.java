/*
 * Provides one fixed options instance that carries the logging name the recognizer reports under;
 * the private constructor stops other instances from being made.
 */
package unnamed;

/** Options of the Latin text recognizer. */
public final class RecognizerOptions {
    public static final RecognizerOptions DEFAULT = new RecognizerOptions("play-services-mlkit-text-recognition");

    private final String loggingName;

    private RecognizerOptions(String loggingName) {
        this.loggingName = loggingName;
    }

    public String getLoggingName() {
        return loggingName;
    }
}
