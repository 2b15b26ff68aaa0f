/*
 * Collects errors in an atomic reference until it is terminated. tryAddError merges a new error
 * with the held one into a CompositeException by compare-and-set; after termination it hands the
 * error to ExceptionHandler.onError and returns false. Both terminate methods take the held value
 * through ExceptionUtil.terminate and report completion for none, the error otherwise, and nothing
 * if already terminated.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
   private static final long serialVersionUID = 3949248817947090603L;

   public final boolean tryAddError(Throwable error) {
      Termination terminated = ExceptionUtil.TERMINATED;

      while(true) {
         Throwable current = (Throwable)this.get();
         if (current == terminated) {
            ExceptionHandler.onError(error);
            return false;
         }

         Throwable combined;
         if (current == null) {
            combined = error;
         } else {
            combined = new CompositeException(current, error);
         }

         // A lost race goes back to the outer loop, which rebuilds the combination from the newer
         // value.
         do {
            if (this.compareAndSet(current, combined)) {
               return true;
            }
         } while(this.get() == current);
      }
   }

   public final void tryTerminateToCompletable(Subscriber2 observer) {
      Throwable error = ExceptionUtil.terminate(this);
      if (error == null) {
         observer.onComplete();
      } else if (error != ExceptionUtil.TERMINATED) {
         observer.onError(error);
      }

   }

   public final void tryTerminateToSingle(Subscriber observer) {
      Throwable error = ExceptionUtil.terminate(this);
      if (error == null) {
         observer.onComplete();
      } else if (error != ExceptionUtil.TERMINATED) {
         observer.onError(error);
      }

   }
}
