/*
 * Holds many unrelated suspend bodies in one class, and any kind outside 0 to 10 runs the last
 * one. invoke builds a fresh copy through create, with the same payload and kind and a label of 0,
 * then starts it with Unit. Each body is a small state machine: state 0 sets label before a call
 * that may return zv0.COROUTINE_SUSPENDED and returns that marker at once. On the next
 * invokeSuspend, the label sends control past that call. Kind 0 starts a kind 1 task for each
 * matching plugin; each other kind waits on its own call and then finishes.
 */
package app.core

import android.util.Log
import java.io.FileNotFoundException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Suspend block shared by several call sites; [kind] selects the body and
 * [label] records where a suspended body resumes.
 */
class CoroutineTask(
    @JvmField val payload: Any?,
    completion: hu0?,
    @JvmField val kind: Int
) : dz4(2, completion), Function2<yv0, hu0, Any?> {

    /**
     * 0 before the first run, 1 after the first suspension point, and 2 only in kind 6 after its
     * second; any other value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    /**
     * A new instance per call gives each run its own label; value is ignored.
     */
    override fun create(value: Any?, completion: hu0): hu0 = CoroutineTask(payload, completion, kind)

    override fun invoke(scope: yv0, completion: hu0): Any? =
        (create(scope, completion) as CoroutineTask).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = zv0.COROUTINE_SUSPENDED
        return when (kind) {
            0 -> {
                val amplitude = payload as gg
                when (label) {
                    0 -> {
                        hy6.e(result)
                        // Set before the call so that, if the call suspends, the resume lands in
                        // state 1 instead of repeating the call.
                        label = 1
                        // When the call finishes without suspending, control falls through to the
                        // code after the when.
                        if (amplitude.m.r(this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val timeline = amplitude.g
                for (entry in (timeline.e as Map<*, *>).entries) {
                    val mediator = entry.value as j63
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so plugins added during
                    // the loop are not visited.
                    for (plugin in mediator.a as CopyOnWriteArrayList<kr3>) {
                        val interceptorPlugin = plugin as? ig
                        if (interceptorPlugin != null) {
                            // Each ig plugin gets its own kind 1 task with no completion, passed
                            // along with the plugin's e().c and e().f.
                            jz6.e(
                                interceptorPlugin.e().c,
                                interceptorPlugin.e().f,
                                null,
                                CoroutineTask(interceptorPlugin, null, 1),
                                2
                            )
                        }
                    }
                }
                Unit
            }
            1 -> {
                val plugin = payload as ig
                when (label) {
                    0 -> {
                        hy6.e(result)
                        // A null u throws while label is still 0.
                        val interceptor = plugin.u
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property identifyInterceptor has not been initialized"
                            )
                        label = 1
                        if (interceptor.c(this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val pipeline = plugin.t
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property pipeline has not been initialized"
                    )
                // Runs only after interceptor.c has returned or resumed, so the FLUSH message
                // comes after it.
                pipeline.g.c(k46(l46.FLUSH, null))
                Unit
            }
            2 -> {
                val pipeline = payload as ai1
                val state = label
                // State is checked before the try, so the try covers both the first call and the
                // resume in state 1.
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) hy6.e(result)
                try {
                    if (state == 0) {
                        val storage = pipeline.e
                        label = 1
                        if (storage.e(this) === suspended) return suspended
                    } else {
                        hy6.e(result)
                    }
                    Unit
                } catch (e: FileNotFoundException) {
                    // A missing storage file is logged and the body ends with Unit; without a
                    // message the body ends with null instead.
                    val message = e.message
                    if (message != null) {
                        pipeline.a.f().b("Event storage file not found: $message")
                        Unit
                    } else {
                        null
                    }
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        hy6.e(result)
                        val storage = payload as ni1
                        label = 1
                        if (storage.e(this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        hy6.e(result)
                        val flow = payload as qq1
                        label = 1
                        if (flow.b(lf3.d, this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            5 -> {
                val detector = payload as qx1
                when (label) {
                    0 -> {
                        hy6.e(result)
                        detector.b.c("Starting UI change signal collection for dead click detection")
                        val signals = detector.a.o
                        val onSignal = oh(detector, null, 4)
                        label = 1
                        // The flow built from signals and onSignal is collected with lf3.d, and
                        // the body ends only after that call completes.
                        val latest = je0(wq1(onSignal, null), signals, EmptyCoroutineContext, -2, k80.SUSPEND)
                        if (ku6.a(latest, 0).b(lf3.d, this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            6 -> {
                val interceptor = payload as i82
                val inFlight: AtomicBoolean = interceptor.f
                when (label) {
                    0 -> {
                        hy6.e(result)
                        // A set flag means another run has passed this point and not yet cleared
                        // it, so this run ends at once.
                        if (inFlight.get()) return Unit
                        inFlight.getAndSet(true)
                        val delayMillis = interceptor.d.m
                        label = 1
                        // Waits interceptor.d.m through jd6.b before calling interceptor.c.
                        if (jd6.b(delayMillis, this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    2 -> {
                        hy6.e(result)
                        // This state is the resume after interceptor.c suspended; the flag is
                        // cleared here, as on the direct path below.
                        inFlight.getAndSet(false)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                if (interceptor.c(this) === suspended) return suspended
                inFlight.getAndSet(false)
                Unit
            }
            7 -> when (label) {
                0 -> {
                    hy6.e(result)
                    val source = (payload as g63).a
                    label = 1
                    // The call's value is returned as is, so the body ends with whatever source.d
                    // returns, or with the suspension marker.
                    source.d(this)
                }
                1 -> {
                    hy6.e(result)
                    // On resume the body's value is the result delivered to the continuation, not
                    // Unit.
                    result
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Same two states as kind 7, with io0.r as the call.
            8 -> when (label) {
                0 -> {
                    hy6.e(result)
                    val source = payload as io0
                    label = 1
                    source.r(this)
                }
                1 -> {
                    hy6.e(result)
                    result
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            9 -> {
                when (label) {
                    0 -> {
                        hy6.e(result)
                        val holder = payload as yj4
                        val flow = holder.d
                        // yq1(3, holder) collects holder.d, and the body ends when flow.b returns.
                        val collector = yq1(3, holder)
                        label = 1
                        if (flow.b(collector, this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            10 -> {
                val registered = when (label) {
                    0 -> {
                        hy6.e(result)
                        label = 1
                        val loaded = ip1.a.b(this)
                        if (loaded === suspended) return suspended
                        // Whether it is returned directly or delivered on resume, the loaded value
                        // is used as a map whose values are iw0 subscribers.
                        loaded
                    }
                    1 -> {
                        hy6.e(result)
                        result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // payload is the session id handed to each subscriber.
                val sessionId = payload as String
                for (subscriber in (registered as Map<*, *>).values as Iterable<iw0>) {
                    val details = qk4(sessionId)
                    Objects.toString(details)
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    val store = subscriber.b
                    // The compare and write of store.t happen under the store's lock, so bt.x runs
                    // once per change. With t = "A" and id "B", bt.x is called and t becomes "B";
                    // a second call with "B" does nothing.
                    synchronized(store) {
                        if (!Objects.equals(store.t as String?, sessionId)) {
                            bt.x(store.e as vn1, store.i as String, sessionId)
                            store.t = sessionId
                        }
                    }
                    pk4.CRASHLYTICS.toString()
                }
                Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        hy6.e(result)
                        val session = payload as se5
                        label = 1
                        if (session.f(this) === suspended) return suspended
                    }
                    1 -> hy6.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
