/*
 * Abstract list item that reports a view type and prints its subclass's simple name.
 */
package app.core;

public abstract class NamedItem {
    public abstract int getViewType();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
