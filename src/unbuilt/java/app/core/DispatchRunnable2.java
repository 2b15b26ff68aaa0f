/*
 * Runnable task that passes one int argument to a target, choosing the method by kind.
 */
package app.core;

public final class DispatchRunnable2 implements DispatchTask {
  public final int argument;
  public final int kind;
  public final DispatchTarget target;

  public DispatchRunnable2(DispatchTarget target, int argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    int argument = this.argument;
    DispatchTarget target = this.target;
    // Kind 0 calls dispatchPrimary and kind 1 calls dispatchSecondary. Any other kind, including
    // negatives, calls dispatchFallback, so kind 7 with argument 3 calls dispatchFallback(3).
    switch (kind) {
      case 0:
        target.dispatchPrimary(argument);
        return;
      case 1:
        target.dispatchSecondary(argument);
        return;
      default:
        target.dispatchFallback(argument);
        return;
    }
  }
}
