package app.core;

/**
 * Holds one shared instance, INSTANCE, created when the class loads.
 */
public final class NoOpHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();

}
