/*
 * Holds two handlers for the main looper, built once when the class loads. One is plain. The other
 * is asynchronous, so sync barriers do not hold back its messages. cachedHandler is mutable and is
 * not set here.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
   public static Handler cachedHandler;
   public static final Handler mainHandler;
   public static final Handler asyncMainHandler;

   static {
      Looper mainLooper = Looper.getMainLooper();
      mainHandler = new Handler(mainLooper);
      asyncMainHandler = Handler.createAsync(Looper.getMainLooper());
   }
}
