/*
 * Holds one shared LazyValue, created through LazyFactory when the class initializes.
 */
package app.core;

public abstract class DefaultLazyHolder {
    public static final LazyValue lazyValue = LazyFactory.create(new NoOpCallback(9));
}
