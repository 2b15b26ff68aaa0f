/*
 * Holds a shared INSTANCE of a class with no fields or methods.
 */
package app.core;

public final class SingletonHolder3 {
    public static final SingletonHolder3 INSTANCE = new SingletonHolder3();
}
