/*
 * On completion, it unparks blockedThread with LockSupport, unless completion runs on that same
 * thread, which needs no wake-up.
 */
package app.core

import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.CoroutineContext

class ThreadBlockingCoroutine(
    context: CoroutineContext,
    val blockedThread: Thread,
    val eventLoop: ParkingEventLoop?
) : CoroutineBase(context, true, true) {
    final override fun onCompletion(state: Any?) {
        val thread = Thread.currentThread()
        val t = this.blockedThread
        if (thread != t) {
            LockSupport.unpark(t)
        }
    }
}
