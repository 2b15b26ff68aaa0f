/*
 * Acts as a continuation with an empty context. When resumed, it clears the stored continuation
 * and keeps the outcome in result, which starts as a success holding null.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SuspendResult : SuspendScope(), Continuation<Any?> {
    var block: ScopeBlock? = null
    var value: Unit? = null
    var continuation: Continuation<Any?>? = null
    var result: Result<Any?> = Result.success(null)

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        continuation = null
        this.result = result
    }
}
