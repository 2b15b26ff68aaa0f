/*
 * Immutable holder for a single name string, set once in the constructor.
 */
package app.core;

public final class NamedValue2 {
    public final String name;

    public NamedValue2(String name) {
        super();
        this.name = name;
    }

}
