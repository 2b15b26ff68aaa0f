/*
 * Passes its saved-state handle unchanged to StateHolderBase and adds no behaviour of its own.
 */
package app.core;

public final class ForwardingStateHolder extends StateHolderBase {
  public ForwardingStateHolder(StateHandle savedState) {
    super(savedState);
  }
}
