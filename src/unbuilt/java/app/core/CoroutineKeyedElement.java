/*
 * A coroutine context element made of a caller-supplied key and a handler. getKey reports that key
 * unchanged, and the map-like operations minusKey, get and plus are passed on to library helpers
 * with this element as the receiver.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineKeyedElement implements CoroutineContext.Element {

    public final CoroutineContext.Key<?> key;
    public final ContextHandler handler;

    /**
     * Both values are stored as given; the handler is kept only for code that reads the element.
     */
    public CoroutineKeyedElement(CoroutineContext.Key<?> key, ContextHandler handler) {
        this.handler = handler;
        this.key = key;
    }

    @Override // kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public final CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override // kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return kotlin.coroutines.e.a(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return kotlin.coroutines.e.c(this, coroutineContext);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
