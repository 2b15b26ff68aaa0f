/*
 * Holder for one Config instance, set once at construction.
 */
package app.core;

public final class ConfigHolder3 {

    public final Config config;

    public ConfigHolder3(Config config) {
        this.config = config;
    }
}
