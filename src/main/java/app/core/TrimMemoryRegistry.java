/*
 * Declares adding and removing ResultConsumer listeners for trim-memory events.
 */
package app.core;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(ResultConsumer resultConsumer);

    void removeOnTrimMemoryListener(ResultConsumer resultConsumer);
}
