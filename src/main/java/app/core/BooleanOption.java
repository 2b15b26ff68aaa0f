/*
 * Immutable BaseModel holding a single boolean option value.
 */
package app.core;

public final class BooleanOption extends BaseModel {

    public final boolean value;

    public BooleanOption(boolean value) {
        this.value = value;
    }
}
