package app.core;

/**
 * Final StateHolderBase subclass that only passes its StateHandle to the parent constructor.
 */
public final class EqWrapper extends StateHolderBase {
    public EqWrapper(StateHandle pullRequest) {
        super(pullRequest);
    }
}
