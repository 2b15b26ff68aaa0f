/*
 * Immutable wrapper that carries one SQLDelight EnumColumnAdapter, set once in the constructor.
 */
package app.core;

import app.cash.sqldelight.EnumColumnAdapter;

public final class ValueHolder3 {
    public final EnumColumnAdapter value;

    public ValueHolder3(EnumColumnAdapter value) {
        this.value = value;
    }
}
