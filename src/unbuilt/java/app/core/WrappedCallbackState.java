/*
 * CallbackStateBase that stores a single StateValue given at construction.
 */
package app.core;

public final class WrappedCallbackState extends CallbackStateBase {
    public final StateValue state;

    public WrappedCallbackState(StateValue state) {
        this.state = state;
    }
}
