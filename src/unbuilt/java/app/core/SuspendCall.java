/*
 * Continuation object for the owner's execute: invokeSuspend records the resumed result, sets the
 * sign bit of label while keeping its lower bits, and passes itself back to execute.
 */
package app.core;

public final class SuspendCall extends ContinuationImpl3 {
   public Object result;
   public int label;
   public SuspendFunction spec;
   public final SuspendFunction owner;

   public SuspendCall(SuspendFunction owner, ContinuationImpl3 completion) {
      super(completion);
      this.owner = owner;
   }

   public Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
