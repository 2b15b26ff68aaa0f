/*
 * Passes its state handle to StateHolderBase and adds nothing else.
 */
package app.core;

public final class ProxyStatus extends StateHolderBase {
    public ProxyStatus(StateHandle state) {
        super(state);
    }
}
