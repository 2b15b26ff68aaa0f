/*
 * Abstract class holding one SharedValue, created when the class initialises.
 */
package app.core;

public abstract class SharedHolder {
    public static final SharedValue instance = new SharedValue();

}
