package app.core;

/**
 * A task that completes a future with a value.
 */

public final class DeferredCompletion implements Runnable {

  public final Target future;
  public final ValueSource value;

  public DeferredCompletion(Target delegate, ValueSource value) {
    this.future = delegate;
    this.value = value;
  }

  @Override
  public final void run() {
    // Another completion may have replaced this task; only the task still installed may set the
    // result.
    if (future.completion != this) {
      // the future no longer waits on this task
      return;
    }
    if (AtomicHelper.ATOMIC_HELPER.casFuture(future, this, Target.resolveValue(value))) {
      Target.complete(future);
    }
  }
}
