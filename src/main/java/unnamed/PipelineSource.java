/*
 * Carries the camera pipe configuration into the component graph; only the config is kept.
 */
package unnamed;

/** The component builder's config module: the configuration a camera pipe is built from. */
public final class PipelineSource {
    public final CameraPipeConfig config;

    public PipelineSource(CameraPipeConfig config, byte kind) {
        this.config = config;
    }
}
