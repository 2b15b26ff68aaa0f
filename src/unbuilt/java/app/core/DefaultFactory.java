/*
 * Returns a fresh StateRegistry seeded with RegistryDefaults.VALUE on each call.
 */
package app.core;

public abstract class DefaultFactory {
    public static StateRegistry create() {
        StateRegistry registry = new StateRegistry(RegistryDefaults.VALUE);
        return registry;
    }
}
