/*
 * Holds one HeldValue, fixed when the object is built.
 */
package app.core;

public final class ValueHolder5 {
    public final HeldValue value;

    public ValueHolder5(HeldValue value) {
        super();
        this.value = value;
    }
}
