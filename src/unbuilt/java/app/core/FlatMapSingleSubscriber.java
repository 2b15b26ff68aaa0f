/*
 * Maps each upstream item to a single-value source, subscribes an inner observer to it and emits
 * queued results downstream one at a time. The object's own integer is a work counter that lets
 * only one thread drain at a time. active counts the upstream plus unfinished inner sources, and
 * errors gathers failures. perform disposes the upstream and every inner observer.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingleSubscriber extends AtomicInteger implements Subscriber, Action {
    private static final long serialVersionUID = 8600231336733376951L;
    public final Subscriber downstream;

    public final AtomicReference queue;
    public final Mapper mapper;

    public volatile boolean disposed;
    public final ErrorCollector errors;
    public final AtomicInteger active;
    public final CompositeAction set;

    public Action upstream;

    public FlatMapSingleSubscriber(Subscriber downstream, Mapper mapper) {
        super();
        this.downstream = downstream;
        this.mapper = mapper;
        this.set = new CompositeAction(0);
        this.errors = new ErrorCollector();
        // Starts at 1 for the upstream itself, so the stream cannot finish while the upstream is
        // still running.
        this.active = new AtomicInteger(1);
        this.queue = new AtomicReference();
    }

    @Override
    public final void onSubscribe(Action action) {
        if (fa1.g(this.upstream, action)) {
            this.upstream = action;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void perform() {
        this.disposed = true;
        this.upstream.perform();
        this.set.perform();
        Throwable th = ErrorTerminator.terminate(this.errors);
        // An error still undelivered at disposal goes to ExceptionHandler.report, since downstream
        // receives nothing more.
        if (th != null && th != ErrorTerminator.TERMINATED) {
            ExceptionHandler.report(th);
        }
    }

    public final void drain() {
        // Only the caller that moves the counter from 0 runs the loop; other callers just raise it
        // so the running loop goes round again. Example: a second drain during a pass lifts the
        // counter to 2; the loop's first empty check subtracts 1 and continues, and the next
        // subtracts 1 and exits.
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    public final void drainLoop() {
        Subscriber downstream = this.downstream;
        int missed = 1;
        while (true) {
            if (this.disposed) {
                PollableQueue pending = (PollableQueue) this.queue.get();
                if (pending != null) {
                    pending.clear();
                    return;
                }
                return;
            }
            if (((Throwable) this.errors.get()) != null) {
                PollableQueue pending = (PollableQueue) this.queue.get();
                if (pending != null) {
                    pending.clear();
                }
                this.errors.deliverTo(downstream);
                return;
            }
            // Finished only when no source is active and nothing is queued; items still queued are
            // emitted first.
            boolean done = this.active.get() == 0;
            PollableQueue pending = (PollableQueue) this.queue.get();
            Object item = pending != null ? pending.poll() : null;
            boolean empty = item == null;
            if (!done || !empty) {
                if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    downstream.onNext(item);
                }
            } else {
                this.errors.deliverTo(this.downstream);
                return;
            }
        }
    }

    @Override
    public final void onComplete() {
        this.active.decrementAndGet();
        drain();
    }

    @Override
    public final void onError(Throwable t) {
        this.active.decrementAndGet();
        // Inner sources are cancelled and a drain is started only when addError accepts the error.
        if (this.errors.addError(t)) {
            this.set.perform();
            drain();
        }
    }

    @Override
    public final void onNext(Object obj) {
        Observable2 source;
        try {
            Object mapped = this.mapper.apply(obj);
            Objects.requireNonNull(mapped, "The mapper returned a null SingleSource");
            source = (Observable2) mapped;
        } catch (Throwable th) {
            Exceptions.rethrowIfFatal(th);
            this.upstream.perform();
            onError(th);
            return;
        }
        // Counted before subscribing, so the inner source's completion cannot bring active to 0
        // early.
        this.active.getAndIncrement();
        InnerObserver inner = new InnerObserver(this);
        if (this.disposed || !this.set.add(inner)) {
            return;
        }
        ((SingleBase) source).subscribe(inner);
    }
}
