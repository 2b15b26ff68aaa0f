/*
 * Holds one eagerly created, stateless instance in a static field.
 */
package app.core;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;

    static {
        INSTANCE = new SingletonHolder();
    }
}
