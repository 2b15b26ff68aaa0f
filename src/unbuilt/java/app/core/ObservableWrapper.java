/*
 * Emitter whose subscribe behaviour depends on kind, with source cast to the matching type. Kind 0
 * clones and enqueues an HttpCall, 1 runs a SubscribeAction, and 2 emits each element of an
 * Iterable. Any other value subscribes a MapObservable through a SingleObserverAdapter. Kinds 0 to
 * 2 call onSubscribe before any other signal.
 */
package app.core;

import java.util.Iterator;
import java.util.Objects;

public final class ObservableWrapper extends Emitter {
    public final int kind;
    public final Object source;

    public ObservableWrapper(int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
    }
    
    @Override
    public final void subscribeActual(Subscriber subscriber) {
    	Iterator iterator;
    	boolean remaining;
        switch (kind) {
            case 0:
	            	// The call is cloned so each subscription runs its own copy.
	            	RemoteCall call = ((HttpCall) this.source).clone();
	            	CallCallback callback = new CallCallback(call, subscriber);
	            	subscriber.onSubscribe(callback);
	            	// Enqueue is skipped when the subscriber disposed during onSubscribe.
	            	if (!callback.disposed) {
	            		((HttpCall) call).enqueue(callback);
	            	}
	                return;
            case 1:
            		EmitterHandle emitter = new EmitterHandle(subscriber);
            		subscriber.onSubscribe(emitter);
            		try {
            			((SubscribeAction) this.source).subscribe(emitter);
            		} catch (Throwable th) {
            			// Fatal errors are rethrown; others go to the emitter, or to
            			// ExceptionHandler when the emitter cannot take them.
            			Exceptions.throwIfFatal(th);
            			if (!emitter.tryError(th)) {
            				ExceptionHandler.report(th);
            			}
            		}
                return;
            case 2:
        		EmptyDisposable empty = EmptyDisposable.INSTANCE;
        		try {
        				// Iterator creation and the first hasNext are both guarded, so a failure
        				// still gets onSubscribe before onError.
        				iterator = ((Iterable) this.source).iterator();
        				remaining = iterator.hasNext();
        		} catch (Throwable th) {
        			Exceptions.throwIfFatal(th);
        			subscriber.onSubscribe(empty);
        			subscriber.onError(th);
        			return;	
        		}
        		if (!remaining) {
        			subscriber.onSubscribe(empty);
        			subscriber.onComplete();
        		} else {
        			IterableDisposable disposable = new IterableDisposable(subscriber, iterator);
        			subscriber.onSubscribe(disposable);
        			// When fused, the subscriber pulls values itself and this loop is skipped.
        			if (!disposable.fused) {
        				boolean hasMore;
        				do {
        					// Disposal is checked before each next and after each onNext, so no
        					// value is emitted once disposed.
        					if (disposable.disposed) {
        						return;
        					}
        					Object value;
        					try {
        						value = disposable.iterator.next();
        						// A null element ends the stream with onError.
        						Objects.requireNonNull(value, "The iterator returned a null value");
        					} catch (Throwable th) {
        						Exceptions.throwIfFatal(th);
        						disposable.downstream.onError(th);
        						return;
        					}
        					disposable.downstream.onNext(value);
        					if (disposable.disposed) {
        						return;
        					}
        					try {
        						hasMore = disposable.iterator.hasNext();
        					} catch (Throwable th) {
        						Exceptions.throwIfFatal(th);
        						disposable.downstream.onError(th);
        						return;
        					}
        				} while (hasMore);
        				// Example: source [a, b] gives onSubscribe, onNext(a), onNext(b), then
        				// onComplete here unless disposed.
        				if (!disposable.disposed) {
        					disposable.downstream.onComplete();
        				}
        			}
        		}
            return;
            default:
            	((MapObservable) this.source).subscribe(new SingleObserverAdapter(subscriber));
            	return;
        }
    }
    
}
