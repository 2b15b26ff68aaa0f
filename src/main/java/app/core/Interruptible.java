/*
 * Callback interface with a single method, onDone, for reporting that work has finished.
 */
package app.core;

public interface Interruptible {

    void onDone();

}
