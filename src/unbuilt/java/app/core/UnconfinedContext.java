/*
 * Declares a memberless class whose shared INSTANCE is the only object it provides.
 */
package app.core;

public final class UnconfinedContext implements kotlin.coroutines.f {
   public static final UnconfinedContext INSTANCE = new UnconfinedContext();
}
