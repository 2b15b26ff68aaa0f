/*
 * Abstract AbstractLogger subclass exposing a static int version, which class initialisation sets
 * to 0.
 */
package app.core;

public abstract class BaseConstants extends AbstractLogger {
    public static final int version;

    static {
        version = 0;
    }
}
