/*
 * Gives one shared instance, created when the class first loads.
 */
package app.core;

public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
