/*
 * Holds one DeviceInfoSource; the getClass call rejects a null argument with NullPointerException.
 */
package app.core;

public final class ConfigHolder5 implements ConfigHolder {

    public final DeviceInfoSource config;

    public ConfigHolder5(DeviceInfoSource deviceInfoSource) {
        deviceInfoSource.getClass();
        this.config = deviceInfoSource;
    }
}
