/*
 * Holds one shared default scheduler, created lazily from DispatcherType.DEFAULT.
 */
package app.core;

public abstract class CoroutineDefaults {
    public static final LazyValue DEFAULT_SCHEDULER = LazyFactory.lazy(DispatcherType.DEFAULT);
}
