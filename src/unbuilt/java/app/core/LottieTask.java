/*
 * Holds the single result of loading a Lottie composition and hands it to listeners. The callable
 * runs either inline in the constructor or on DEFAULT_EXECUTOR through a LottieFutureTask that has
 * this task as its owner. setResult stores the result once and notifies the listeners on the main
 * thread, posting there when called from another thread. A listener added after the result has
 * arrived is called at once with it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a composition task and delivers its {@link LottieComposition} or its exception to listeners.
 */
public final class LottieTask {

  // Tasks run directly when the lottie.testing.directExecutor property is "true".
  public static Executor DEFAULT_EXECUTOR;

  static {
    if ("true".equals(System.getProperty("lottie.testing.directExecutor"))) {
      // With the property set to "true", tasks run through InlineExecutor instead of a cached
      // thread pool.
      DEFAULT_EXECUTOR = new InlineExecutor(1);
    } else {
      DEFAULT_EXECUTOR = Executors.newCachedThreadPool(new LottieThreadFactory());
    }
  }

  public final LinkedHashSet listeners = new LinkedHashSet<LottieListener>(1);
  public final LinkedHashSet failureListeners = new LinkedHashSet<LottieListener>(1);

  public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

  /**
   * volatile, so a result written on a worker thread is seen by other threads without locking.
   */
  public volatile LottieResult result = null;

  @SuppressWarnings("unchecked")
  public LottieTask(Callable callable, boolean runNow) {
    if (runNow) {
      // synchronous task
      try {
        // Any Throwable from the callable becomes a failure result instead of escaping the
        // constructor.
        LottieResult result = (LottieResult) callable.call();
        setResult(result);
        return;
      } catch (Throwable e) {
        // Wrap in LottieResult
        setResult(new LottieResult(e));
        return;
      }
    }
    Executor executor = DEFAULT_EXECUTOR;
    LottieFutureTask task = new LottieFutureTask(callable);
    task.owner = this;
    executor.execute(task);
  }

  public LottieTask(LottieComposition composition) {
    setResult(new LottieResult(composition));
  }

  public synchronized void addListener(LottieListener listener) {
    LottieResult result = this.result;
    // A late listener receives the existing composition right away and is still registered.
    if (result != null) {
      LottieComposition composition = result.composition;
      if (composition != null) {
        listener.onResult(composition);
      }
    }

    listeners.add(listener);
  }

  public synchronized void addFailureListener(LottieListener listener) {
    LottieResult result = this.result;
    if (result != null) {
      Throwable exception = result.exception;
      if (exception != null) {
        listener.onResult(exception);
      }
    }
    failureListeners.add(listener);
  }

  public void notifyListeners() {
    // Cache the result so it can't be removed b/t null check and usage.
    LottieResult result = this.result;
    if (result == null) {
      return;
    }

    LottieComposition composition = result.composition;
    if (composition != null) {
      synchronized (this) {
        // Iterating over a copy lets a listener add or remove listeners without a
        // ConcurrentModificationException.
        for (LottieListener l : new ArrayList<LottieListener>(this.listeners)) {
          l.onResult(composition);
        }
      }
      return;
    }

    Throwable exception = result.exception;
    synchronized (this) {
      ArrayList listeners = new ArrayList<LottieListener>(failureListeners);
      if (!listeners.isEmpty()) {
        for (LottieListener l : (ArrayList<LottieListener>) listeners) {
          l.onResult(exception);
        }
        return;
      }
      // The warning is logged only when a failure occurs and no failure listener is registered.
      DebugLog.warn("Lottie encountered an error but no failure listener was added:", exception);
    }
  }

  public void setResult(LottieResult result) {
    // A second result is rejected through failState, and the listeners are not notified again.
    if (this.result != null) {
      Preconditions2.failState("A task may only be set once.");
      return;
    }
    this.result = result;
    // On the main thread the listeners are notified directly; any other thread posts the
    // notification to the main looper.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      notifyListeners();
      return;
    }
    // Deliver on the main thread.
    mainThreadHandler.post(new com.appsflyer.a(25, this));
  }
}
