/*
 * Exposes LazyHolder's shared instance to implementers as the DEFAULT constant.
 */
package app.core;

public interface ConfigHolder2 {
    LazyHolder DEFAULT = LazyHolder.instance;
}
