/*
 * Flow operator whose subscribe behaviour depends on kind, with source holding the operator's
 * argument: a chain function, a scheduler or a callable. Each branch wraps the downstream observer
 * and connects it either to the upstream flowable or to scheduled work.
 */
package app.core;

public final class ChainedFlowSubscription extends FlowBase {

    public final int kind;
    public final Object source;

    public ChainedFlowSubscription(UpstreamSource flowable, Object source, int kind) {
        super(flowable);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(DownstreamObserver observer) {
        switch (this.kind) {
            // Kind 0 wraps the observer together with the function and subscribes upstream
            // directly.
            case 0: {
                ChainFunction function = (ChainFunction) this.source;
                AsyncSingle op = new AsyncSingle(observer, function, 0);
                flowable.subscribe(op);
                return;
            }
            case 1: {
                // Kind 1 gives the observer its subscription before scheduling, then binds the
                // handle returned by schedule to that subscription.
                TaskScheduler scheduler = (TaskScheduler) this.source;
                AtomicSubscriber outer = new AtomicSubscriber(observer);
                observer.onSubscribe(outer);
                DisposableUtils.bindDisposable(outer, scheduler.schedule(new ScheduledRunnable(7, this, outer, false)));
                return;
            }
            default: {
                // Any other kind treats source as a callable, and the observer receives the inner
                // resource before the upstream subscription starts.
                CallableSource callable = (CallableSource) this.source;
                CallableSubscription inner = new CallableSubscription(observer, callable);
                observer.onSubscribe((SequentialResource) inner.resource);
                flowable.subscribe(inner);
                return;
            }
        }
    }

}
