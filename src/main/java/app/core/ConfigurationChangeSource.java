/*
 * Declares paired add and remove calls for ResultConsumer listeners of configuration changes.
 */
package app.core;

public interface ConfigurationChangeSource {
    void addOnConfigurationChangedListener(ResultConsumer listener);

    void removeOnConfigurationChangedListener(ResultConsumer listener);
}
