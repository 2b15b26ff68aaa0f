/*
 * Callback with a single method, called when something is canceled.
 */
package app.core;

public interface CancelListener {
    void onCanceled();
}
