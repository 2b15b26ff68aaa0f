/*
 * Runs a suspending block on a value and emits the block's result to this collector.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <T, R> FlowCollector<R>.invoke(value: T, block: suspend (T) -> R) =
    emit(block(value))
