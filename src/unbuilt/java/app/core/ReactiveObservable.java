/*
 * A single Emitter class whose subscribeActual acts as one of four operators, selected by kind.
 * source and state mean different things for each kind. Kind 0, built from an ObservableWrapper,
 * keeps a shared InnerSubscription in an AtomicReference and adds each subscriber to its
 * copy-on-write array. Kind 1, built from another ReactiveObservable, counts subscribers to that
 * kind-0 instance: the first subscriber connects it to its upstream. decrementSubscribers and
 * cleanupConnection run under the same monitor and undo that state. Kind 2 maps a scalar or timer
 * source, and any other kind flat-maps through a Mapper.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ReactiveObservable extends Emitter {
    // selects which operator behaviour subscribeActual implements
    public final int kind;
    /**
     * An ObservableWrapper for kind 0, a kind-0 ReactiveObservable for kind 1, a PeriodicTimer for
     * kind 2, and an Observable2 for any other kind.
     */
    public final Object source;
    /**
     * For kind 0, an AtomicReference to the current connection. For kind 1, an ObserverState, or
     * null when there are no subscribers. For the other kinds, the mapping function.
     */
    public Object state;

    public ReactiveObservable(ObservableWrapper observableWrapper) {
        super();
        this.kind = 0;
        this.source = observableWrapper;
        // Starts empty, so the first subscriber creates the connection.
        this.state = new AtomicReference();
    }

    @Override // app.core.Emitter
    public void subscribeActual(Subscriber subscriber) {
        int kind = this.kind;
        int connectNow = 0;
        switch (kind) {
            case 0: {
                AtomicReference connectionRef = (AtomicReference) this.state;
                InnerSubscription connection;
                // Reuses the current connection or installs a new one with compareAndSet. The
                // inner loop retries only while the reference still holds the value that was read.
                // If another thread installs a connection first, the outer loop reads it and
                // reuses it, so concurrent first subscribers share one connection.
                findConnection:
                while (true) {
                    connection = (InnerSubscription) connectionRef.get();
                    if (connection != null) {
                        break;
                    }
                    InnerSubscription freshConnection = new InnerSubscription(connectionRef);
                    do {
                        if (connectionRef.compareAndSet(connection, freshConnection)) {
                            connection = freshConnection;
                            break findConnection;
                        }
                    } while (connectionRef.get() == connection);
                }
                AtomicDisposable atomicDisposable = new AtomicDisposable(subscriber, connection);
                // onSubscribe comes before registration, so the subscriber can dispose even while
                // it is being added.
                subscriber.onSubscribe(atomicDisposable);
                AtomicDisposable[] current;
                AtomicDisposable[] updated;
                // A copy-on-write add: an array of n entries is copied into n+1 with the new
                // subscriber last, for example 2 becomes 3. The add is retried if another thread
                // changed the array in between.
                do {
                    current = (AtomicDisposable[]) connection.get();
                    // A terminated connection is not joined. The subscriber gets the stored error
                    // if there is one, otherwise completion.
                    if (current == InnerSubscription.TERMINATED) {
                        Throwable error = connection.error;
                        if (error != null) {
                            subscriber.onError(error);
                        } else {
                            subscriber.onComplete();
                        }
                        return;
                    }
                    int length = current.length;
                    updated = new AtomicDisposable[length + 1];
                    System.arraycopy(current, 0, updated, 0, length);
                    updated[length] = atomicDisposable;
                } while (!connection.compareAndSet(current, updated));
                // the subscriber may have been disposed while it was being added
                if (atomicDisposable.get() == null) {
                    connection.remove(atomicDisposable);
                }
                return;
            }
            case 1: {
                ObserverState observerState;
                int first;
                // The counter and the connected flag change only under this monitor. The first
                // subscriber goes from 0 to 1 with connected false, so first is 1. A second
                // subscriber makes the count 2, so first is 0.
                synchronized (this) {
                    observerState = (ObserverState) this.state;
                    if (observerState == null) {
                        observerState = new ObserverState(this);
                        this.state = observerState;
                    }
                    long subscribers = observerState.subscribers += 1L;
                    if (!observerState.connected && subscribers == 1L) {
                        observerState.connected = true;
                        first = 1;
                    } else {
                        first = 0;
                    }
                }
                ((ReactiveObservable) this.source).subscribe(new ObserverWrapper(subscriber, this, observerState));
                if (first != 0) {
                    ReactiveObservable reactiveObservable = (ReactiveObservable) this.source;
                    AtomicReference connectionRef = (AtomicReference) reactiveObservable.state;
                    InnerSubscription connection;
                    // Unlike kind 0, a disposed connection is also replaced here, which allows
                    // reconnecting after an earlier connection was cancelled.
                    findLiveConnection:
                    while (true) {
                        connection = (InnerSubscription) connectionRef.get();
                        if (connection != null && !connection.isDisposed()) {
                            break;
                        }
                        InnerSubscription freshConnection = new InnerSubscription(connectionRef);
                        do {
                            if (connectionRef.compareAndSet(connection, freshConnection)) {
                                connection = freshConnection;
                                break findLiveConnection;
                            }
                        } while (connectionRef.get() == connection);
                    }
                    AtomicBoolean atomicBoolean = connection.once;
                    // Only the thread that flips once from false to true subscribes the connection
                    // upstream. The get() check avoids a compareAndSet when the flag is already
                    // set.
                    if (!atomicBoolean.get() && atomicBoolean.compareAndSet(false, true)) {
                        connectNow = 1;
                    }
                    try {
                        // accept receives the connection before upstream is subscribed. Fatal
                        // errors are thrown as they are, and the rest are wrapped by
                        // ExceptionHelper.wrap.
                        observerState.accept(connection);
                    } catch (Throwable th) {
                        Exceptions.throwIfFatal(th);
                        throw ExceptionHelper.wrap(th);
                    }
                    if (connectNow != 0) {
                        ((ObservableWrapper) reactiveObservable.source).subscribe(connection);
                    }
                    return;
                }
                return;
            }
            case 2: {
                EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
                Emitter periodicTimer = (PeriodicTimer) this.source;
                DelegatingCallback delegatingCallback = (DelegatingCallback) this.state;
                // A source that is not a ScalarSupplier is mapped item by item through
                // MappingObserver.
                if (!(periodicTimer instanceof ScalarSupplier)) {
                    periodicTimer.subscribe(new MappingObserver(subscriber, delegatingCallback));
                    return;
                }
                ScalarSupplier scalarSupplier = (ScalarSupplier) periodicTimer;
                MaybeSource maybeSource;
                try {
                    // The scalar is read synchronously. A null value skips the mapping and
                    // completes empty below.
                    Object value = scalarSupplier.get();
                    maybeSource = value != null ? (MaybeSource) delegatingCallback.apply(value) : null;
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    // onSubscribe must come before onError, so an empty disposable is supplied
                    // first.
                    subscriber.onSubscribe(emptyDisposable);
                    subscriber.onError(th);
                    return;
                }
                if (maybeSource != null) {
                    SingleResumeObserver singleResumeObserver = new SingleResumeObserver(subscriber);
                    ((Observable2) maybeSource).subscribe(singleResumeObserver);
                    return;
                }
                subscriber.onSubscribe(emptyDisposable);
                subscriber.onComplete();
                return;
            }
            default: {
                // The flat-map subscriber acts as the downstream's disposable and is handed over
                // before upstream is subscribed.
                SingleFlatMapSubscriber singleFlatMapSubscriber = new SingleFlatMapSubscriber(subscriber, (Mapper) this.state);
                subscriber.onSubscribe(singleFlatMapSubscriber);
                ((Observable2) this.source).subscribe(singleFlatMapSubscriber);
                return;
            }
        }
    }

    /**
     * Called on a kind-0 instance. It clears the connection reference only when the current
     * connection is disposed, and retries while that same connection is still stored. It stops if
     * another thread has already replaced it.
     */
    public void clearIfCancelled() {
        AtomicReference atomicReference = (AtomicReference) this.state;
        InnerSubscription innerSubscription = (InnerSubscription) atomicReference.get();
        if (innerSubscription != null && innerSubscription.isDisposed()) {
            while (!atomicReference.compareAndSet(innerSubscription, null) && atomicReference.get() == innerSubscription) {
            }
        }
    }

    public void decrementSubscribers(ObserverState observerState) {
        synchronized (this) {
            // Acts only if observerState is still the current one. For example, a count of 2
            // becomes 1 with no further effect, while 1 becomes 0, which drops the state so the
            // next subscriber starts a new ObserverState and clears a cancelled connection in the
            // source.
            if (((ObserverState) this.state) == observerState && (observerState.subscribers -= 1L) == 0L) {
                this.state = null;
                ((ReactiveObservable) this.source).clearIfCancelled();
            }
        }
    }

    public void cleanupConnection(ObserverState observerState) {
        synchronized (this) {
            // Runs only when no subscribers are left and this state is still current, so a state
            // that was already replaced is left alone.
            if (observerState.subscribers == 0L && observerState == ((ObserverState) this.state)) {
                this.state = null;
                // Read before dispose so the branch below sees the held value as it was. With
                // nothing held, the state is only marked terminated and the source is not touched.
                Action connectionDisposable = (Action) observerState.get();
                DisposableUtils.dispose(observerState);
                if (connectionDisposable == null) {
                    observerState.terminated = true;
                } else {
                    ((ReactiveObservable) this.source).clearIfCancelled();
                }
            }
        }
    }

    public ReactiveObservable(Object obj, Mapper mapper, int kind) {
        super();
        this.kind = kind;
        this.source = obj;
        this.state = mapper;
    }

    /**
     * state is left null, so the first subscribeActual creates the ObserverState.
     */
    public ReactiveObservable(ReactiveObservable reactiveObservable) {
        super();
        this.kind = 1;
        this.source = reactiveObservable;
    }
}
