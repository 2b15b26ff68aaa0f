/*
 * Three answer kinds, each carrying a fixed integer from 0 to 2 that getCount returns.
 */
package app.core;

public enum AnswerKind implements CountProvider2 {
    RETURNS_CONSTANT(0),

    CALLS(1),

    RETURNS_NOT_NULL(2);
    public final int value;

    AnswerKind(int value) {
        this.value = value;
    }

    @Override
    public final int getCount() {
        return value;
    }
}
