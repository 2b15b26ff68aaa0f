/*
 * StateHolderBase subclass that only passes its StateHandle to the parent constructor.
 */
package app.core;

public final class WrappedDispatcher extends StateHolderBase {
    public WrappedDispatcher(StateHandle stateHandle) {
        super(stateHandle);
    }
}
