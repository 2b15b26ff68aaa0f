/*
 * Subclasses supply subscribeActual; the other methods wrap this emitter in operator sources that
 * add a scheduler hop or a backpressure strategy.
 */
package app.core;

import java.util.Objects;

/**
 * Base of a push source that delivers its items to a {@link Subscriber}.
 *
 * @param <T> the value type emitted
 */
public abstract class Emitter<T> {

    public final ObserveOnSource observeOn(Scheduler scheduler) {
        // The shared FlowSource.bufferSize must pass the positive check before it sizes the
        // observe-on source.
        int bufferSize = FlowSource.bufferSize;
        ArgumentChecks.verifyPositive(bufferSize, "bufferSize");
        return new ObserveOnSource(this, scheduler, bufferSize);
    }

    public final void subscribe(Subscriber subscriber) {
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable t) {
            ErrorChecks.throwIfFatal(t);
            ExceptionHandler.onError(t);
            // only a NullPointerException may escape, so the cause is wrapped in one
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(t);
            throw npe;
        }
    }

    public final SubscribeOnSource subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new SubscribeOnSource(this, scheduler, 1);
    }

    public final FlowSource toFlowSource(int strategy) {
        // A strategy of 0 is treated as a null strategy and is rejected before any adapter is
        // built.
        if (strategy == 0) {
            Preconditions2.throwNullPointer("strategy is null");
        }

        EmitterObserver2 visitedAdapter = new EmitterObserver2(this);

        // The ordinal picks the wrapper: 0 returns the plain adapter, 1 and 4 wrap it in
        // BackpressureModeSource with modes 0 and 1, 3 wraps it in DropSource, and 2 or any other
        // value wraps it in a BufferSource sized by FlowSource.bufferSize.
        switch (CoreUtils.ordinal(strategy)) {
            case 0:
                return visitedAdapter;
            case 1:
                return new BackpressureModeSource(visitedAdapter, 0);
            case 3:
                return new DropSource(visitedAdapter);
            case 4:
                return new BackpressureModeSource(visitedAdapter, 1);
            default:
                int capacity = FlowSource.bufferSize;
                ArgumentChecks.verifyPositive(capacity, "capacity");
                return new BufferSource(visitedAdapter, capacity);
        }
    }

    public abstract void subscribeActual(Subscriber subscriber);
}
