/*
 * One function class serves many call sites. The index chosen at construction picks what invoke
 * returns. Each call resolves the lazily held owner again and returns either its view model store
 * or creation extras.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreLambda extends FunctionBase implements Function0 {
   public final int index;
   public final LazyValue lazyOwner;

   public ViewModelStoreLambda(LazyValue lazyOwner, int index) {
      super(0);
      this.index = index;
      this.lazyOwner = lazyOwner;
   }

   @Override
   public Object invoke() {
      // Only the listed indices return the store, e.g. 0 or 28; any other value, such as 4 or 29,
      // falls to default.
      switch (this.index) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 5:
         case 7:
         case 8:
         case 10:
         case 12:
         case 14:
         case 16:
         case 17:
         case 18:
         case 19:
         case 21:
         case 23:
         case 24:
         case 26:
         case 28:
            // The owner must be a StoreOwner, or the cast throws ClassCastException.
            return ((StoreOwner)this.lazyOwner.getValue()).getViewModelStore();
         default:
            // Remaining indices supply the owner's default creation extras, or the empty extras
            StoreOwner owner = (StoreOwner)this.lazyOwner.getValue();
            ExtrasOwner extrasOwner = owner instanceof ExtrasOwner ? (ExtrasOwner)owner : null;
            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
      }
   }
}
