/*
 * Holds one shared, eagerly created instance of EmptyAbstractBase in INSTANCE.
 */
package app.core;

public final class DefaultSingleton extends EmptyAbstractBase {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
