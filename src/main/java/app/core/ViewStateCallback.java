/*
 * Callback that receives a view's new state as an int.
 */
package app.core;

/** Told the new state of a view DateConverter hides (0 = hidden). */
public interface ViewStateCallback {
    void onViewStateChanged(int state);
}
