/*
 * A BaseType subtype that exposes one shared instance through INSTANCE.
 */
package app.core;

public final class DefaultInstance2 extends BaseType {
    public static final DefaultInstance2 INSTANCE = new DefaultInstance2();
}
