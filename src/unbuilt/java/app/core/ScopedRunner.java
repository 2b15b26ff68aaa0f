/*
 * Runs a suspending block within a closable scope, selected by a boolean flag.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public interface ScopedRunner extends AutoCloseable {
    Object runScoped(boolean flag, Function2 block, ContinuationImpl3 continuation);
}
