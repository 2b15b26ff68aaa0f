/*
 * Immutable holder of one string, which the constructor rejects if it is null.
 */
package app.core;

public final class ProgressHeader extends EmptyAbstractBase {
    public final String value;

    public ProgressHeader(String value) {
        super();
        value.getClass();
        this.value = value;
    }
}
