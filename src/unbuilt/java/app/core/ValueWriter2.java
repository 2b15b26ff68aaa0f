/*
 * Writes one named request parameter from a value. Kind 0 adds a path parameter, kind 1 a query
 * parameter, and any other kind a form field, each with the stored name and flag. A null value, or
 * one whose toString returns null, is skipped without error.
 */
package app.core;

import java.util.Objects;

public final class ValueWriter2 extends ValueWriter {
    public final String name;
    public final int kind;
    public final boolean flag;

    public ValueWriter2(String name, boolean flag, int kind) {
        super();
        this.kind = kind;
        // All three branches do the same thing: the name is required for every kind, and kind
        // matters only in writeTo.
        switch (kind) {
            case 1:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.flag = flag;
                break;
            case 2:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.flag = flag;
                break;
            default:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.flag = flag;
                break;
        }
    }

    @Override
    public final void writeTo(RequestParams writer, Object value) {
        switch (this.kind) {
            case 0:
                if (value != null) {
                    // The value is converted with toString, so for example an Integer 42 is
                    // written as "42".
                    String string = value.toString();
                    if (string != null) {
                        writer.addPathParam(this.name, string, this.flag);
                    }
                }
                break;
            case 1:
                if (value != null) {
                    String string = value.toString();
                    if (string != null) {
                        writer.addQueryParam(this.name, string, this.flag);
                    }
                }
                break;
            default:
                if (value != null) {
                    String string = value.toString();
                    if (string != null) {
                        writer.addFormField(this.name, string, this.flag);
                    }
                }
                break;
        }
    }
}
