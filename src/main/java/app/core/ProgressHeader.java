package app.core;

public final class ProgressHeader extends EmptyAbstractBase {
    public final String value;

    public ProgressHeader(String str) {
        super();
        // getClass() makes a null value fail at construction.
        str.getClass();
        this.value = str;
    }
}
