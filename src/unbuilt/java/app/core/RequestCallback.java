/*
 * On a result, removes its key from the shared LottieLoader task cache, marks the request done,
 * and calls clearIfEmpty once the cache is empty.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestCallback implements ResultCallback {
   public final AtomicBoolean done;
   public final String key;
   public final int kind;

   @Override
   public final void onResult(ResultData result) {
      switch(this.kind) {
         case 0: {
            HashMap cache = LottieLoader.taskCache;
            cache.remove(key);
            done.set(true);
            // Checked after the removal, so the callback that removes the last pending key is the
            // one that calls clearIfEmpty.
            if (cache.size() == 0) {
               LottieLoader.clearIfEmpty();
            }
            break;
         }
         default: {
            HashMap cache = LottieLoader.taskCache;
            cache.remove(key);
            done.set(true);
            if (cache.size() == 0) {
               LottieLoader.clearIfEmpty();
            }
            break;
         }
      }
   }

   public RequestCallback(String key, AtomicBoolean done, int priority) {
      this.kind = priority;
      this.key = key;
      this.done = done;
   }
}
