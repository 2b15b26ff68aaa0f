/*
 * Creates four separate, stateless instances of this final subtype once, when the class loads.
 */
package app.core;

public final class EmptyState extends AbstractSingleton {
    public static final EmptyState first = new EmptyState();
    public static final EmptyState second = new EmptyState();
    public static final EmptyState third = new EmptyState();
    public static final EmptyState fourth = new EmptyState();
}
