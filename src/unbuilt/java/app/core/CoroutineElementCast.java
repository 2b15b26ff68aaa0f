/*
 * Function of one argument that narrows a coroutine context element to DispatcherElement,
 * returning null for any other element; INSTANCE is a shared instance with arity 1.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CoroutineElementCast extends FunctionBase implements Function1 {
    public static final CoroutineElementCast INSTANCE = new CoroutineElementCast(1);

    public CoroutineElementCast(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        CoroutineContext.Element element = (CoroutineContext.Element) p1;
        // The argument must be a CoroutineContext.Element, or the cast on the line above throws
        // ClassCastException before this check.
        return element instanceof DispatcherElement ? (DispatcherElement) element : null;
    }
}
