/*
 * Singleton subclass of FunctionBase2 that adds no members of its own.
 */
package app.core;

public final class NoopTransform extends FunctionBase2 {
    public static final NoopTransform INSTANCE = new NoopTransform();
}
