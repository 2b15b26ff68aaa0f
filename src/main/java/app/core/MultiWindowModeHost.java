/*
 * Declares paired methods to register and unregister a ResultConsumer as a multi-window mode
 * change listener.
 */
package app.core;

public interface MultiWindowModeHost {
    void addOnMultiWindowModeChangedListener(ResultConsumer resultConsumer);

    void removeOnMultiWindowModeChangedListener(ResultConsumer resultConsumer);
}
