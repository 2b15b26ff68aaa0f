/*
 * Exposes a mutable flow state only as a readable flow by forwarding collect to it. fuse builds a
 * fused flow around this wrapper through FlowOperators, using the given context, capacity and
 * overflow policy.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class FlowDelegate implements SharedFlowView, ResultTransformer, FusibleSource {
    public final SharedFlowView delegate;

    public FlowDelegate(MutableFlowState state) {
        this.delegate = state;
    }

    @Override
    public final ResultTransformer fuse(CoroutineContext coroutineContext, int capacity, OverflowPolicy policy) {
        return FlowOperators.fuseFlow(this, coroutineContext, capacity, policy);
    }

    @Override
    public final Object collect(FlowCollector2 collector, SuspendContinuation continuation) {
        return this.delegate.collect(collector, continuation);
    }
}
