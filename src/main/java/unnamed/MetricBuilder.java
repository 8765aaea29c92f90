/*
 * A mutable holder, filled one field at a time and then passed to ImageStats to build the summary.
 */
package unnamed;

/** Collects the properties of an input picture for the image event. */
public final class MetricBuilder {
    public ImageKind imageType;
    public ImageEncoding imageFormat;
    public int byteCount;
    public int height;
    public int width;
    public long durationMs;
    public int rotation;
}
