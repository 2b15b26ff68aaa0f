/*
 * Holds a single OverflowPresenter, set at construction, in an EmptyBase2 subclass.
 */
package app.core;

/** Value holders. */
public final class ValueHolder4 extends EmptyBase2 {

    public final OverflowPresenter value;

    public ValueHolder4(OverflowPresenter value) {
        this.value = value;
    }
}
