/*
 * ConfigBase subclass that adds nothing; it can start empty or from an existing base.
 */
package app.core;

public final class ExtraConfig extends ConfigBase {

    public ExtraConfig() {
    }

    public ExtraConfig(ConfigBase base) {
        super(base);
    }
}
