/*
 * Serializable optional value: subclasses report whether a value is present and return it.
 */
package app.core;

import java.io.Serializable;

public abstract class MaybeValue implements Serializable {
    private static final long serialVersionUID = 0L;

    public abstract boolean isPresent();

    public abstract Object getValue();
}
