/*
 * Holds one Settings instance in a final field set at construction.
 */
package app.core;

public final class SettingsHolder {
    public final Settings config;

    public SettingsHolder(Settings config) {
        this.config = config;
    }
}
