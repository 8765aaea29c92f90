/*
 * Builds a camera pipe handle from a config by combining a pipeline source and a device factory,
 * both built from that config, into a core. Construction runs inside a "CameraPipe" trace section,
 * and the finally block closes that section even when a constructor throws.
 */
package unnamed;

import android.os.Trace;

public abstract class CameraPipeFactory {
    public static final Dispatcher dispatcher = DispatcherFactory.create(0);

    public static final CameraPipeHandle createCameraPipe(CameraPipeConfig cameraPipeConfig) {
        CameraPipeCore cameraPipeCore;
        try {
            Trace.beginSection("CameraPipe");
            PipelineSource pipelineSource = new PipelineSource(cameraPipeConfig, (byte) 6);
            DeviceFactory deviceFactory = new DeviceFactory(cameraPipeConfig.deviceConfig);
            cameraPipeCore = new CameraPipeCore(pipelineSource, deviceFactory);
        } finally {
            Trace.endSection();
        }
        return new CameraPipeHandle(cameraPipeCore);
    }
}
