/*
 * Holds one WorkGenerationalId; a null argument fails at construction through getClass.
 */
package app.core;

public final class ConfigHolder4 {

    public final WorkGenerationalId config;

    public ConfigHolder4(WorkGenerationalId config) {
        config.getClass();
        this.config = config;
    }
}
