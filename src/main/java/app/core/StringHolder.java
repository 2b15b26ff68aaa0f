/*
 * Holds a mutable string that toString returns in mode 0. The no-argument constructor sets mode 1,
 * where toString falls back to Object's default text.
 */
package app.core;

public final class StringHolder {

    public final int mode;
    public String value;

    public StringHolder(String value) {
        this.mode = 0;
        this.value = value;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                return this.value;
            default:
                return super.toString();
        }
    }

    public StringHolder() {
        this.mode = 1;
    }
}
