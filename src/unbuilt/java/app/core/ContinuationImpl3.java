/*
 * Keeps a coroutine context alongside its completion and caches an intercepted form of itself.
 * intercepted() asks the context's ContinuationInterceptor once for a DispatchedContinuation
 * wrapping this object, or falls back to this object. releaseIntercepted() detaches any
 * cancellable continuation parked in the wrapper's reusable slot. It then stores the
 * CoroutineSingletons2 marker in the cache.
 */
package app.core;

import java.util.Objects;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public abstract class ContinuationImpl3 extends BaseContinuationImpl {
    private transient Continuation<Object> intercepted;
    private final CoroutineContext _context;

    public ContinuationImpl3(Continuation completion) {
        // The context is taken from completion; a null completion leaves it null, and getContext
        // then throws NullPointerException.
        this(completion != null ? completion.getContext() : null, completion);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        Objects.requireNonNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
            // The interceptor is cast to CoroutineDispatcher, so an interceptor of another type
            // fails with ClassCastException.
            Continuation dispatchedContinuation = interceptor != null ? new DispatchedContinuation((CoroutineDispatcher) interceptor, this) : this;
            this.intercepted = dispatchedContinuation;
            return dispatchedContinuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // When nothing was intercepted, or the cache holds this object itself, there is no wrapper
        // to clean up, yet the marker is still written below.
        if (continuation != null && continuation != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Objects.requireNonNull(element);
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Unsafe unsafe;
            long offset;
            // Wait until the reusable continuation slot is no longer claimed.
            do {
                unsafe = unnamed.UnsafeHolder.UNSAFE;
                offset = DispatchedContinuation.reusableContinuationOffset;
            } while (unsafe.getObjectVolatile(dispatchedContinuation, offset) == CoroutineUtils3.REUSABLE_CLAIMED);
            Object objectVolatile = unsafe.getObjectVolatile(dispatchedContinuation, offset);
            CancellableContinuation cancellableContinuation = objectVolatile instanceof CancellableContinuation ? (CancellableContinuation) objectVolatile : null;
            if (cancellableContinuation != null) {
                cancellableContinuation.detachChild();
            }
        }
        this.intercepted = CoroutineSingletons2.INSTANCE;
    }

    public ContinuationImpl3(CoroutineContext context, Continuation completion) {
        super(completion);
        this._context = context;
    }
}
