/*
 * Base for single-value reactive sources. Static factories build sources from a value, an error or
 * several sources combined by a zipper, and instance methods map, change scheduler, subscribe or
 * block for the result. Every subscription goes through subscribeObserver, which calls the
 * subclass's subscribeActual and normalises what it throws.
 */
package app.core;

import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class Observable2<T> implements SingleSource {

    public static Single error(Throwable exception) {
        ThrowableSupplier callable = new ThrowableSupplier(exception);
        return new Single(2, callable);
    }

    public static Single just(Object obj) {
        Objects.requireNonNull(obj, "item is null");
        return new Single(4, obj);
    }

    /**
     * zip and zip3 only wrap their zipper in an adapter function and pass it to combine along with
     * the sources in argument order.
     */
    public static Observable2 zip(Observable2 observable1, Observable2 observable2, Dispatcher2 zipper) {
        Objects.requireNonNull(zipper, "zipper is null");
        AppHelper function = new AppHelper(29, zipper);
        return combine(function, observable1, observable2);
    }

    public static Observable2 zip3(Observable2 observable1, Observable2 observable2, Observable2 observable3, TriFunction zipper) {
        DelegatingCallback function = new DelegatingCallback(26, zipper);
        return combine(function, observable1, observable2, observable3);
    }

    public static Observable2 combine(Function mapper, SingleSource... sources) {
        // An empty source list produces an error source carrying NoSuchElementException.
        if (sources.length == 0) {
            NoSuchElementException singleError = new NoSuchElementException();
            return error(singleError);
        }
        return new ProxySource(sources, 5, mapper);
    }

    public final Object blockingGet() {
        BlockingSingleObserver observer = new BlockingSingleObserver(1);
        subscribeObserver(observer);
        return observer.blockingGet();
    }

    public final MapObservable map(Function function) {
        Objects.requireNonNull(function, "mapper is null");
        return new MapObservable(this, function, 1);
    }

    /**
     * Only onError is null-checked here; onNext is passed on as given.
     */
    public final Disposable2 subscribe(Callback2 onNext, Callback2 onError) {
        Objects.requireNonNull(onError, "onError is null");
        Disposable2 js = new Disposable2(onNext, onError);
        subscribeObserver(js);
        return js;
    }

    public final void subscribeObserver(Observer observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            try {
                subscribeActual(observer);
            } catch (NullPointerException th) {
                throw th;
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                Throwable npe = new NullPointerException("subscribeActual failed");
                npe.initCause(th2);
                throw npe;
            }
        } catch (Throwable compositeException) {
            throw rethrow(compositeException);
        }
    }

    public final Observable3 observeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new Observable3(this, scheduler, 1);
    }

    public abstract void subscribeActual(Observer observer);

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause. It never returns, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
