/*
 * Coroutine context element whose key is the shared KEY instance of its own class, so a context
 * searched with KEY finds it. Lookup, removal and combining use the standard Element defaults, and
 * fold applies the operation once to this element.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context element that serves as its own key.
 */
public final class SelfKeyedContextElement implements CoroutineContext.Element, CoroutineContext.Key<SelfKeyedContextElement> {
    /**
     * Every instance reports this object as its key, so get(KEY) returns the element and
     * minusKey(KEY) yields an empty context.
     */
    public static final SelfKeyedContextElement KEY = new SelfKeyedContextElement();

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext.Key<SelfKeyedContextElement> getKey() {
        return KEY;
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }
}
