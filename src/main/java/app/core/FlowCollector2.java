/*
 * Receives flow values one at a time through a suspending emit call.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface FlowCollector2 {
    Object emit(Object value, Continuation continuation);
}
