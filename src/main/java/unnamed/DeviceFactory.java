/*
 * Stores the device configuration as an untyped Object; nothing here reads it.
 */
package unnamed;

/** Makes camera devices from the device configuration. */
public final class DeviceFactory {
    public final Object deviceConfig;

    public DeviceFactory(Object deviceConfig) {
        this.deviceConfig = deviceConfig;
    }
}
