/*
 * Holds the suspended state of one call to owner.load. Resuming stores the result, sets the top
 * bit of label, and calls load again with this object as its continuation.
 */
package app.core;

public final class ContinuationState2 extends ContinuationImpl3 {
   public SyncSource parentNode;
   public String state;
   public ResultCallback2 completion;
   public Object result;
   public int label;
   public final SyncSource owner;

   public ContinuationState2(SyncSource owner, ContinuationImpl3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting bit 31 leaves the lower bits of label unchanged.
      this.label |= 0x80000000;
      return this.owner.load(null, this);
   }
}
