/*
 * Enum with two states, Initialized and Updated, carrying no other data.
 */
package app.core;

public enum InitializationState {
    Initialized,
    Updated;

    InitializationState() {
    }
}
