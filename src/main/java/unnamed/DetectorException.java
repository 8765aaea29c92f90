/*
 * A checked exception; callers read code to tell error kinds apart, because the message is free
 * text.
 */
package unnamed;

/** An ML Kit error with its status code (3 invalid argument, 13 internal, 14 unavailable). */
public final class DetectorException extends Exception {
    public final int code;

    public DetectorException(int code, String message) {
        super(message);
        this.code = code;
    }
}
