/*
 * Keeps a kind tag and a driver for subclasses; both are set once at construction and are public.
 */
package app.core;

/** Base of the billing database object: keeps the driver it runs on (SQLDelight's TransacterImpl). */
public abstract class ComponentBase {
    public final int kind;
    public final Object driver;

    protected ComponentBase(int kind, Object driver) {
        this.kind = kind;
        this.driver = driver;
    }
}
