/*
 * A coroutine context element that carries a ContextValue under a key shared by all instances.
 * get, minusKey and plus are passed to helper functions in kotlin.coroutines, while fold applies
 * the operation to this element once.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineKeyElement implements CoroutineContext.Element {
    /**
     * Every instance returns this same key, so a context looks up all of them as one entry.
     */
    public static final ContextKey KEY = new ContextKey(20);
    public final ContextValue value;

    public CoroutineKeyElement(ContextValue value) {
        this.value = value;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return kotlin.coroutines.e.a(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return kotlin.coroutines.e.c(this, coroutineContext);
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // The element has no nested elements, so folding is a single call of the operation on the
        // initial value and this element.
        return function2.invoke(obj, this);
    }
}
