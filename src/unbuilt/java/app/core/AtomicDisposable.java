/*
 * Releasable link to an InnerSubscription held in an atomic reference. perform detaches it at most
 * once, because getAndSet clears the reference and later calls find null and do nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference implements Releasable {
   private static final long serialVersionUID = 7463222674719692880L;
   public final ParentObserver parent;

   public AtomicDisposable(ParentObserver parent, InnerSubscription value) {
      this.parent = parent;
      this.lazySet(value);
   }

   @Override
   public final void perform() {
      InnerSubscription value = (InnerSubscription)this.getAndSet((Object)null);
      if (value != null) {
         value.remove(this);
      }

   }
}
