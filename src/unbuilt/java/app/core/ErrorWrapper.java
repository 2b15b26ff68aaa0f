/*
 * Wraps a non-null ErrorCause and prints it as the class name, a colon and the cause.
 */
package app.core;

public final class ErrorWrapper implements ErrorSource {
    public final ErrorCause cause;
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(ErrorWrapper.class.getName()).append(": ");
        builder.append(cause);
        return builder.toString();
    }
    public ErrorWrapper(ErrorCause cause) {
        // getClass serves as the null check: a null cause throws NullPointerException here.
        cause.getClass();
        this.cause = cause;
    }
}
