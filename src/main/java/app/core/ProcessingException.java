/*
 * Unchecked exception with no message or cause; the int constructor ignores its argument.
 */
package app.core;

public class ProcessingException extends RuntimeException {
    public ProcessingException() {
    }

    public ProcessingException(int i) {
    }
}
