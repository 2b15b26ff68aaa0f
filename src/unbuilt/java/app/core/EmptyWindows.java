/*
 * Holds one shared Interceptor constant obtained from Window2.empty().
 */
package app.core;

public abstract class EmptyWindows {
    public static final Interceptor EMPTY = Window2.empty();
}
