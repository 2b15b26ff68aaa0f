/*
 * Marker for coroutine context elements; adds nothing to CoroutineContext.Element.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ScopedContextElement extends CoroutineContext.Element {
}
