/*
 * Holds the int INITIAL_VALUE, assigned 0 when the class initializes.
 */
package app.core;

public abstract class Defaults {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        new ThreadLocal<>();
    }
}
