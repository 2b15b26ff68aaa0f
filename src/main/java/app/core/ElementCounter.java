/*
 * Two-argument fold step over coroutine context elements. Each ScopedContextElement bumps an
 * Integer count, and any other element passes the accumulator through unchanged.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ElementCounter extends Lambda implements Function2 {
    public static final ElementCounter INSTANCE = new ElementCounter(2);

    public ElementCounter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object accumulator, Object value) {
        CoroutineContext.Element element = (CoroutineContext.Element) value;
        if (element instanceof ScopedContextElement) {
            // A non-Integer accumulator counts as 1, so it yields 2. An accumulator of 3 yields 4,
            // and a count of exactly 0 returns the element itself instead of a number.
            Integer count = accumulator instanceof Integer ? (Integer) accumulator : null;
            int current = count != null ? count : 1;
            if (current == 0) {
                return element;
            }
            return current + 1;
        }
        return accumulator;
    }
}
