/*
 * Buffers upstream signals and replays them to a downstream subscriber on a scheduler, honouring
 * requested demand. onNext, onComplete, onError and request only record state and call drain.
 * drain uses the inherited counter so that exactly one run is scheduled while work is pending. run
 * then takes one of three paths: the fused path, synchronous source mode 1, or the queued path
 * with batched upstream requests. The counter, done, error, cancelled and consumed are shared
 * between the signalling threads and that run.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BufferedSubscriber extends IntQueueSubscription implements FlowSubscriber, Runnable {
    private static final long serialVersionUID = -8241002408341274697L;
    public final int bufferSize;
    public ItemQueue queue;
    public volatile boolean cancelled;
    public long consumed;
    public volatile boolean done;
    public UpstreamSubscription upstream;
    public Throwable error;
    public final int limit;
    public final AtomicLong requested;
    public final BaseScheduler scheduler;
    public int sourceMode;
    public boolean fusionEnabled;

    public BufferedSubscriber(BaseScheduler scheduler, int bufferSize) {

        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.requested = new AtomicLong();
        int size = bufferSize;
        // The limit is three quarters of the buffer size; for example, a buffer of 128 gives 96.
        // Once that many items have been emitted, run asks upstream for the same number again.
        this.limit = size - (size >> 2);
    }

    @Override
    public final void request(long n) {
        // Demand that passes the validator is added atomically to requested, and drain is then
        // triggered so any waiting items can go out.
        if (RequestValidator.isValid(n)) {
            BackpressureMath.add(requested, n);
            drain();
        }
    }

    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            upstream.cancel();
            scheduler.dispose();
            // The queue is cleared only when no drain is in progress. The counter is left
            // incremented, so a later drain call sees it non-zero and never schedules run again.
            if (!fusionEnabled && getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    public final void drain() {
        // A non-zero counter means a run is already scheduled or active. That run's missed loop
        // will pick up this extra work, so it is not scheduled twice.
        if (getAndIncrement() != 0) {
            return;
        }

        scheduler.schedule(this);
    }

    @Override
    public final void onNext(Object message) {
        if (done) {
            return;
        }
        // In source mode 2 nothing is offered to the queue here; the call only triggers a drain.
        if (sourceMode == 2) {
            drain();
            return;
        }

        // A failed offer means more items arrived than the buffer allows. In that case upstream is
        // cancelled and the overflow is stored as the terminal error.
        if (!queue.offer(message)) {
            upstream.cancel();
            error = new BackpressureException("Queue overflow due to illegal concurrent onNext calls or a bug in an operator");
            done = true;
        }
        drain();
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        drain();
    }

    @Override
    public final void onError(Throwable throwable) {
        // A second terminal signal is passed to ExceptionHandler instead of downstream, so
        // downstream sees at most one onError or onComplete.
        if (done) {
            ExceptionHandler.handleError(throwable);
            return;
        }
        error = throwable;
        done = true;
        drain();
    }

    @Override
    public final int requestFusion() {
        // Once fusion is requested, run takes the fused branch. The returned 2 matches the mode
        // value that onNext checks.
        fusionEnabled = true;
        return 2;
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * This returns true when the loop must stop. On error, the queue is discarded before onError
     * is delivered. On completion, it waits until the queue is empty, so buffered items are
     * emitted first. Both terminal cases mark the subscriber cancelled and dispose the scheduler.
     */
    public final boolean checkTerminated(boolean done, boolean empty, FlowSubscriber q) {
        if (cancelled) {
            clear();
            return true;
        }
        if (done) {
            Throwable e = error;
            if (e != null) {
                cancelled = true;
                clear();
                q.onError(e);
                scheduler.dispose();
                return true;
            } else if (empty) {
                cancelled = true;
                q.onComplete();
                scheduler.dispose();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void run() {
        if (fusionEnabled) {
            // Each branch of run casts this to DownstreamBufferedSubscriber, so any concrete
            // subclass must be of that type.
            DownstreamBufferedSubscriber action = (DownstreamBufferedSubscriber) this;
            int missed = 1;

            for (; ; ) {
                if (action.cancelled) {
                    return;
                }

                boolean d = action.done;

                // In the fused branch, no item is delivered; downstream is signalled with null and
                // reads items through the clear and isEmpty methods this class exposes. The done
                // flag is read before this signal, so a terminal event is sent only after a final
                // pass.
                action.downstream.onNext(null);

                if (d) {
                    action.cancelled = true;
                    Throwable e = action.error;
                    FlowSubscriber subscriber = action.downstream;
                    if (e != null) {
                        subscriber.onError(e);
                    } else {
                        subscriber.onComplete();
                    }
                    action.scheduler.dispose();
                    return;
                }

                // This subtracts the work handled so far. A non-zero result means more drain calls
                // arrived during the pass, so the loop runs again.
                missed = action.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        } else if (sourceMode == 1) {
            // Mode 1 has no separate done flag: a null from poll, or an empty queue once demand is
            // met, means the source has completed.
            DownstreamBufferedSubscriber action = (DownstreamBufferedSubscriber) this;
            FlowSubscriber subscriber = action.downstream;
            ItemQueue q = action.queue;
            long e = action.consumed;


            int missed = 1;

            for (; ; ) {

                long r = action.requested.get();

                while (e != r) {
                    Object v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {

                        Exceptions.throwIfFatal(ex);
                        action.cancelled = true;
                        action.upstream.cancel();
                        subscriber.onError(ex);
                        action.scheduler.dispose();
                        return;
                    }

                    if (action.cancelled) {
                        return;
                    }

                    if (v == null) {
                        action.cancelled = true;
                        subscriber.onComplete();
                        action.scheduler.dispose();
                        return;
                    }

                    subscriber.onNext(v);

                    e++;
                }

                if (action.cancelled) {
                    return;
                }
                // When the requested items have been sent and the queue is empty, completion is
                // signalled without waiting for further demand.
                if (q.isEmpty()) {
                    action.cancelled = true;
                    subscriber.onComplete();
                    action.scheduler.dispose();
                    return;
                }

                action.consumed = e;
                missed = action.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        } else {
            // The default branch emits queued items while emitted count e is below requested r,
            // checking for termination before each item.
            DownstreamBufferedSubscriber action = (DownstreamBufferedSubscriber) this;
            FlowSubscriber subscriber = action.downstream;
            ItemQueue q = action.queue;
            long e = action.consumed;


            int missed = 1;

            for (; ; ) {

                long r = action.requested.get();
                while (e != r) {
                    boolean d = action.done;

                    Object v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {

                        Exceptions.throwIfFatal(ex);
                        action.cancelled = true;
                        action.upstream.cancel();
                        q.clear();
                        subscriber.onError(ex);
                        action.scheduler.dispose();
                        return;
                    }

                    boolean empty = v == null;

                    if (action.checkTerminated(d, empty, subscriber)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    subscriber.onNext(v);

                    e++;
                    // Replenishment example: with limit 96, after 96 items the 96 are subtracted
                    // from requested (unless demand is unbounded) and requested from upstream, and
                    // e restarts at 0.
                    if (e == action.limit) {
                        if (r != Long.MAX_VALUE) {
                            r = action.requested.addAndGet(-e);
                        }
                        action.upstream.request(e);
                        e = 0L;
                    }
                }

                // Terminal events are also checked when demand is used up, so completion or an
                // error is not held back waiting for more requests.
                if (e == r) {
                    if (action.checkTerminated(action.done, q.isEmpty(), subscriber)) {
                        return;
                    }
                }

                // If more drain calls arrived during this pass, the loop re-runs with the new
                // count instead of decrementing. The counter is decremented only after a pass in
                // which nothing new came in.
                int w = action.get();
                if (missed == w) {
                    action.consumed = e;
                    missed = action.addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }
    }
}
