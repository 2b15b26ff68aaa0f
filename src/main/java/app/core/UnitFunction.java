/*
 * Interface adding nothing to Kotlin's Function0; implementers supply only invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface UnitFunction extends Function0 {
}
