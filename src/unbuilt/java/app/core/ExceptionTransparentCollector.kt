/*
 * Two FlowCollector wrappers that forward values downstream while keeping state in a shared
 * ObjectBox. One records any exception thrown downstream, and the other drops a value equal to the
 * last one forwarded.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

internal class ExceptionTransparentCollector<T>(
    private val collector: FlowCollector<T>,
    private val state: ObjectBox<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            // The exception is stored before rethrowing, so code sharing the box can see the
            // failure after emit has thrown.
            state.value = e
            throw e
        }
    }
}

internal class DistinctCollector<T>(
    source: DistinctFlow<T>,
    private val previousValue: ObjectBox<Any?>,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val previous = previousValue.value
        // Forward only values that differ from the last one passed on
        if (previous === FlowSymbols.NULL || previous != value) {
            // The box is updated before emitting, so a value counts as forwarded even if
            // downstream throws; for example, 1, 1, 2, 1 passes as 1, 2, 1.
            previousValue.value = value
            collector.emit(value)
        }
    }
}
