/*
 * Callable that loads a composition for the stored key with the view's context. When the view's
 * boolean field C is true, it also passes a cache key from LottieLoader.getCacheKey; otherwise it
 * passes null.
 */
package app.core;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieCompositionCallable implements Callable {
   public final LottieAnimationView view;
   public final int cacheKey;

   public LottieCompositionCallable(LottieAnimationView view, int cacheKey) {
      this.view = view;
      this.cacheKey = cacheKey;
   }

   @Override
   public final Object call() {
      LottieAnimationView view = this.view;
      boolean cacheComposition = view.C;
      int key = this.cacheKey;
      if (cacheComposition) {
         Context context = view.getContext();
         return LottieLoader.loadComposition(key, context, LottieLoader.getCacheKey(context, key));
      }
      return LottieLoader.loadComposition(key, view.getContext(), null);
   }
}
