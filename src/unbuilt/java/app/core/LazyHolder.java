/*
 * Holds a shared instance and a lazy value built by holderInitializer in PUBLICATION mode.
 */
package app.core;

public final class LazyHolder {
    public static final LazyHolder instance = new LazyHolder();
    public static final LazyValue lazy = LazyFactory.create(LazyMode.PUBLICATION, LazyLoader.holderInitializer);
}
