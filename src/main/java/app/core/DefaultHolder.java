/*
 * Eager singleton with no fields or methods, created when the class loads.
 */
package app.core;

public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();
}
