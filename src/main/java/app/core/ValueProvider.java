/*
 * Declares a single-method source that returns an untyped value when asked.
 */
package app.core;

public interface ValueProvider {
    Object get();
}
