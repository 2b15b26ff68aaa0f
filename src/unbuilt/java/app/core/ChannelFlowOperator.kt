/*
 * Base for operators that transform an upstream flow. When run as a channel producer, produceImpl
 * sends every value flowCollect emits into the producer scope. When collected directly, collect
 * tries to skip the channel entirely. Subclasses supply only flowCollect.
 */
package app.core

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public abstract class ChannelFlowOperator<S, T>(
@JvmField public val upstream: ResultTransformer<S>,
context: CoroutineContext,
capacity: Int,
onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    // produceImpl for operators collects from the upstream
    final override suspend fun produceImpl(scope: ProducerScope<T>) {
        flowCollect(SendingCollector(scope))
    }

    // downstream: collect has optimized implementation (does not start a dedicated producer, but collects from upstream)
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Only capacity -3 takes the fast path. All other capacities, and contexts whose
        // dispatcher differs, fall through to the channel-based super.collect.
        if (capacity == -3) {
            val collectContext = coroutineContext
            // A plain plus is used unless some element of context needs copying, in which case
            // foldCopies merges the two contexts.
            val newContext = if (!context.fold(false, CopyableElementCheck.instance)) {
                collectContext.plus(context)
            } else {
                ContextCopies.foldCopies(collectContext, context, false)
            }
            // An unchanged context means upstream can be collected in the current coroutine with
            // no switch.
            if (newContext == collectContext) {
                flowCollect(collector)
                return
            }
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val emitContext = coroutineContext
                // Collectors that send to a channel or do nothing are passed as they are. Others
                // are wrapped together with the collecting coroutine's context.
                val target = if (collector is SendingCollector<*> || collector is NopCollector) {
                    collector
                } else {
                    UndispatchedContextCollector(collector, emitContext)
                }
                Undispatched.withContextUndispatched(
                    newContext,
                    target,
                    ThreadContexts.threadContextElements(newContext)
                ) { flowCollect(it) }
                return
            }
        }
        super.collect(collector)
    }

    // abstract method to be specialized
    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    final override fun toString(): String = "$upstream -> ${super.toString()}"
}
