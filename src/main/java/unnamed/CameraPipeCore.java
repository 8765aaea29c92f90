/*
 * Groups the pipeline source and the device factory, both fixed at construction, so
 * CameraPipeHandle can pass them as one value.
 */
package unnamed;

/** The CameraPipe component: its configuration and its device factory. */
public final class CameraPipeCore {
    public final PipelineSource pipelineSource;
    public final DeviceFactory deviceFactory;

    public CameraPipeCore(PipelineSource pipelineSource, DeviceFactory deviceFactory) {
        this.pipelineSource = pipelineSource;
        this.deviceFactory = deviceFactory;
    }
}
