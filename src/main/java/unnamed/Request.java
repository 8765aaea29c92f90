/*
 * Carries one image event's stats; the field is null until set.
 */
package unnamed;

/** An image event to report. */
public final class Request {
    public ImageStats stats;
}
