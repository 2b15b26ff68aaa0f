/*
 * Function0 and KProperty contract exposing a scope and a get accessor.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface Provider3 extends KProperty, Function0 {
   Scope getScope();

   Object get();
}
