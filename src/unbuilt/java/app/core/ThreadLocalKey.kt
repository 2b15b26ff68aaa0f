/*
 * Coroutine context key for thread-local elements, equal whenever the wrapped ThreadLocal is
 * equal.
 */
package app.core

import kotlin.coroutines.CoroutineContext

public data class ThreadLocalKey(
    private val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement>
