/*
 * Single-method interface for anything that supplies a Kotlin CoroutineContext.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope2 {
   CoroutineContext getCoroutineContext();
}
