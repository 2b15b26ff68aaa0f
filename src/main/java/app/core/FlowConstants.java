/*
 * Reads the default flow concurrency from a system property, defaulting to 16, bounded 1 to
 * Integer.MAX_VALUE.
 */
package app.core;

public abstract class FlowConstants {
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = (int) kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }
}
