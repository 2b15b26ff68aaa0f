/*
 * Adds nothing to MessageBuilder2 and only passes the owner to its constructor.
 */
package app.core;

public final class ViewModelWrapper extends MessageBuilder2 {
   public ViewModelWrapper(StateHolderOwner owner) {
      super(owner);
   }
}
