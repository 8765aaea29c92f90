/*
 * Holds the device part of a configuration as an Object that users cast back.
 */
package unnamed;

/** CameraPipe.Config: the device part of the configuration. */
public final class CameraPipeConfig {
    public final Object deviceConfig;

    public CameraPipeConfig(Object deviceConfig) {
        this.deviceConfig = deviceConfig;
    }
}
