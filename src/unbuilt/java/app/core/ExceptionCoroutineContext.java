/*
 * Pairs a Throwable with another coroutine context and forwards each of its four CoroutineContext
 * overrides to delegate with the same arguments, returning the result unchanged.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionCoroutineContext implements CoroutineContext {

    public final Throwable error;
    /**
     * Every override hands its argument straight to this context, so each result comes from it
     * alone.
     */
    public final CoroutineContext delegate;

    public ExceptionCoroutineContext(Throwable error, CoroutineContext delegate) {
        this.error = error;
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext G(kotlin.coroutines.f key) {
        return this.delegate.G(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext n(CoroutineContext context) {
        return this.delegate.n(context);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object y(Object initial, Function2 operation) {
        return this.delegate.y(initial, operation);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element l(kotlin.coroutines.f key) {
        return this.delegate.l(key);
    }
}
