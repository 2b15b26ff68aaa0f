/*
 * Stateless final class exposing one shared instance, created once when the class initialises.
 */
package app.core;

public final class EmptyFactory {

    public static final EmptyFactory INSTANCE;

    public EmptyFactory() {
    }

    static {
        INSTANCE = new EmptyFactory();
    }

}
