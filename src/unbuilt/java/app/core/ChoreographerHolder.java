/*
 * At class load, tries to create an asynchronous main-looper Handler by calling
 * Handler.createAsync reflectively, turning any throwable into a failure outcome instead of
 * letting class initialization fail.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public abstract class ChoreographerHolder {
   private static volatile Choreographer choreographer;

   static {
      Object result;
      try {
         OutcomeCompanion companion = Outcome.Companion;
         result = new AsyncHandler(createAsyncHandler(Looper.getMainLooper()), false);
      } catch (Throwable error) {
         OutcomeCompanion companion = Outcome.Companion;
         result = new FailedOutcome(error);
      }
      // A failed attempt yields null here instead of a handler.
      AsyncHandler asyncHandler = (AsyncHandler) (result instanceof FailedOutcome ? null : result);
   }

   public static final Handler createAsyncHandler(Looper looper) {
      try {
         Class[] parameterTypes = {Looper.class};
         // createAsync is static, so the receiver is null; on platforms without it the lookup
         // throws NoSuchMethodException, which is rethrown unchecked.
         Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
         return (Handler) handler;
      } catch (Throwable error) {
         throw rethrowUnchecked(error);
      }
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
