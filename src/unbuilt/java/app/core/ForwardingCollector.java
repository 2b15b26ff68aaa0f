/*
 * Forwards each emitted value to the producer's send. It returns the suspension marker when send
 * suspends, so the caller suspends too, and Unit otherwise.
 */
package app.core;

import kotlin.Unit;

public final class ForwardingCollector implements FlowCollector2 {
    public final ProducerContext delegate;

    public ForwardingCollector(ChannelProducer producer) {
        this.delegate = producer;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.delegate.send(obj, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
