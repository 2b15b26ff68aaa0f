/*
 * A flow operator that collects by handing the collector to the upstream's transform. create
 * rebuilds the operator with the same upstream and a new context, capacity and overflow policy.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class SuspendCollector extends FlowOperatorBase {
    @Override // app.core.FlowOperatorBase
    public final FusibleFlowBase create(CoroutineContext coroutineContext, int i, OverflowPolicy overflowPolicy) {
        return new SuspendCollector(this.flow, coroutineContext, i, overflowPolicy);
    }

    @Override // app.core.FlowOperatorBase
    public final Object collect(ValueCollector collector, ContinuationHandle continuation) {
        Object objTransform = this.flow.transform(collector, continuation);
        // The suspension marker is passed back so the caller suspends; any other result is
        // replaced by Unit.
        return objTransform == SuspensionMarker.COROUTINE_SUSPENDED ? objTransform : Unit.INSTANCE;
    }

    public SuspendCollector(ResultTransformer upstream, CoroutineContext coroutineContext, int i, OverflowPolicy overflowPolicy) {
        super(upstream, coroutineContext, i, overflowPolicy);
    }
}
