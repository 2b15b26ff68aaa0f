/*
 * Provides one fixed tag built from its own class reference; getTag returns that same instance on
 * every call.
 */
package app.core;

public final class TagProvider implements Tagged {
    public static final TagValue TAG = new TagValue(ReflectionBridge.factory.classOf(TagProvider.class));

    @Override
    public final TagValue getTag() {
        return TagProvider.TAG;
    }
}
