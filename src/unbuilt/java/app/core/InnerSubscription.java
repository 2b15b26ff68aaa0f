/*
 * Forwards upstream signals to each current subscriber's parent and swaps the subscriber array by
 * compare-and-set. The upstream is set once in onSubscribe. perform, onComplete and onError each
 * swap in the terminated array, so later onNext calls reach nobody.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multicasts events from the upstream to the current {@link AtomicDisposable}s, which are held in
 * a lock-free copy-on-write array. After onError or onComplete the upstream is marked disposed and
 * the array is replaced by the terminated instance.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class InnerSubscription extends AtomicReference
    implements Subscriber, Action {
  private static final long serialVersionUID = -3251430252873581268L;

  public final AtomicReference parent;

  public final AtomicReference upstream;

  public InnerSubscription(AtomicReference parent) {
    this.parent = parent;
    this.upstream = new AtomicReference();
    // Starts with the shared empty array, so an onNext before any change delivers nothing.
    this.lazySet(emptySubscribers);
  }

  public static final AtomicDisposable[] emptySubscribers = new AtomicDisposable[0];
  // A separate zero-length array from emptySubscribers, so isTerminated can tell the two apart by
  // identity even though both have length zero.
  public static final AtomicDisposable[] terminated = new AtomicDisposable[0];

  public final AtomicBoolean subscribed = new AtomicBoolean();
  public Throwable error;

  @Override
  public final void onSubscribe(Action d) {
    DisposableUtils.setOnce(this.upstream, d);
  }

  @Override
  public final void perform() {
    getAndSet(terminated);
    // detach from the parent, retrying only while the parent still points at this instance
    do {} while (!parent.compareAndSet(this, null) && parent.get() == this);
    DisposableUtils.dispose(this.upstream);
  }

  public final boolean isTerminated() {
    return this.get() == terminated;
  }

  public final void remove(AtomicDisposable inner) {
    AtomicDisposable[] current;
    AtomicDisposable[] updated;
    do {
      current = (AtomicDisposable[]) this.get();
      int length = current.length;
      // An empty array and the terminated array both end up here, so a removal after termination
      // leaves the terminated marker in place.
      if (length == 0) {
        return;
      }

      int index = -1;
      int i = 0;

      for (; i < length; ++i) {
        if (current[i] == inner) {
          index = i;
          break;
        }
      }

      if (index < 0) {
        break;
      }

      if (length == 1) {
        updated = emptySubscribers;
      } else {
        // For example, removing index 1 from an array of length 3 copies element 0, then copies
        // element 2 into slot 1, which gives a new array of length 2.
        updated = new AtomicDisposable[length - 1];
        System.arraycopy(current, 0, updated, 0, index);
        System.arraycopy(current, index + 1, updated, index, length - index - 1);
      }
    } while (!this.compareAndSet(current, updated));
  }

  @Override
  public final void onComplete() {
    this.upstream.lazySet(DisposableUtils.DISPOSED);
    AtomicDisposable[] subscribers = (AtomicDisposable[]) this.getAndSet(terminated);

    for (AtomicDisposable subscriber : subscribers) {
      subscriber.parent.onComplete();
    }
  }

  @Override
  public final void onError(Throwable t) {
    // Only the first error is stored and forwarded. A later one, or one that arrives after
    // onComplete, goes to ExceptionHandler.report instead.
    if (this.upstream.get() != DisposableUtils.DISPOSED) {
      this.error = t;
      this.upstream.lazySet(DisposableUtils.DISPOSED);
      AtomicDisposable[] subscribers = (AtomicDisposable[]) this.getAndSet(terminated);

      for (AtomicDisposable subscriber : subscribers) {
        subscriber.parent.onError(t);
      }

    } else {
      ExceptionHandler.report(t);
    }
  }

  @Override
  public final void onNext(Object t) {
    // Delivers to a snapshot of the array, so removals made during the loop do not affect this
    // signal.
    AtomicDisposable[] subscribers = (AtomicDisposable[]) this.get();

    for (AtomicDisposable subscriber : subscribers) {
      subscriber.parent.onNext(t);
    }
  }
}
