package app.core

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Collects into a [FlowCollector] in the way selected by [mode]: through a wrapped source flow,
 * by running a block on a [SafeCollector], or by combining an array of flows.
 */
class CoroutineBlockAdapter(
    val mode: Int,
    val source: Any?
) : ResultTransformer {
    @Suppress("UNCHECKED_CAST")
    override suspend fun transform(
        collector: FlowCollector<Any?>
    ) {
        // mode chooses how source is cast; a mismatched source fails with a ClassCastException.
        when (mode) {
            0 -> {
                // Collects the wrapped flow through a forwarding collector.
                (source as SourceFlow).transform(ForwardingCollector(collector, 0))
            }
            1 -> {
                // Runs the block on a safe collector and releases it afterwards.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend (SafeCollector) -> Unit).invoke(safeCollector)
                } finally {
                    // Released in finally so the collector is freed even when the block throws.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                // Combines the flows inside a scope coroutine started undispatched.
                val flows = source as Array<ResultTransformer>
                val arrayProvider = ArrayProvider(26, flows)
                val transform = CombineTransform(3, null)
                val block = CombineBlock(flows, arrayProvider, transform, collector, null)

                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val scope = FlowScopeCoroutine(continuation.context, continuation)
                    val result = CoroutineStarts.startUndispatchedOrReturn(scope, scope, block)
                    // Passes COROUTINE_SUSPENDED through to suspend the caller; any finished
                    // result is replaced by Unit.
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
        }
    }
}
