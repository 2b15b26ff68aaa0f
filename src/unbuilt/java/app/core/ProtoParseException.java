/*
 * Exception with an optional message and a fixed serialization version of 1.
 */
package app.core;

public final class ProtoParseException extends ErrorReportException {
    public static final long serialVersionUID = 1;

    public ProtoParseException() {
    }

    public ProtoParseException(String str) {
        super(str);
    }
}
