/*
 * The single event kind, which also serves as the key for per-event report times.
 */
package unnamed;

/** Events a recognizer client reports. */
public enum MetricKind {
    INPUT_IMAGE_CONSTRUCTION
}
