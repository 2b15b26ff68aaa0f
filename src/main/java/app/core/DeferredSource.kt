/*
 * Top-level functions and objects that expose RxJava 3 Single operators and schedulers under fixed
 * names. Each function first lifts any SingleSource to a Single with Single.wrap, then applies
 * exactly one operator: fromCallable, map or observeOn. The scheduler objects fetch their
 * scheduler on every access instead of holding it in a field. ErrorHandlers.DEFAULT sends every
 * error it receives to AppLogger2's logger.
 */
package app.core

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

// RxJava's own Single operators under the names of the R8-merged classes that held them (each
// picked its operator by kind), as the vocabulary test result's chain calls them.

/** Kind 3: Single.fromCallable. */
fun <T : Any> DeferredSource(kind: Int, callable: Callable<T>): Single<T> = Single.fromCallable(callable)

/** Kind 0: Single.map. */
fun <T : Any, R : Any> MapObservable(source: SingleSource<T>, mapper: Function<in T, out R>, kind: Int): Single<R> =
    Single.wrap(source).map(mapper)

/** Kind 0: Single.observeOn. */
fun <T : Any> ScheduledSource(source: SingleSource<T>, scheduler: Scheduler, kind: Int): Single<T> =
    Single.wrap(source).observeOn(scheduler)

object BackgroundSchedulers {
    /** Schedulers.io(), taken when used, so a scheduler handler set on RxJavaPlugins applies. */
    val io: Scheduler
        get() = Schedulers.io()
}

object MainThreadSchedulers {
    /**
     * AndroidSchedulers.mainThread() posts work to the Android main looper, which is where a chain
     * must observe before it touches views.
     */
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}

object ErrorHandlers {
    /** Logs the error, as the presenters' own error callbacks do. */
    @JvmField
    val DEFAULT = Consumer<Throwable> { AppLogger2.logger.logError(it) }
}
