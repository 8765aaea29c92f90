/*
 * Builds an immutable one-line summary from a builder's fields when it is constructed.
 */
package unnamed;

/** The fixed description of an input picture, built from a MetricBuilder. */
public final class ImageStats {
    public final String description;

    public ImageStats(MetricBuilder builder) {
        // Example: type BITMAP, format BITMAP, width 640, height 480, 1228800 bytes, rotation 90
        // and 3 ms give "BITMAP/BITMAP 640x480 1228800 bytes, rotation 90, built in 3 ms".
        description = builder.imageType + "/" + builder.imageFormat + " " + builder.width + "x" + builder.height
                + " " + builder.byteCount + " bytes, rotation " + builder.rotation + ", built in " + builder.durationMs + " ms";
    }
}
