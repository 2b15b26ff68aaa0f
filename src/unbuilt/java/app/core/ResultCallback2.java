/*
 * Callback contract with a result handler and an input transformation.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(Object result);

    Object transform(InputValue input);
}
