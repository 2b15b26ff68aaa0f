/*
 * Callback interface that receives an Exception through one onError method.
 */
package app.core;

public interface ErrorCallback {
    void onError(Exception exception);
}
