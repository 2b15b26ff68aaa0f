/*
 * Setter whose every set call throws the exception HashUtil builds from the target, so nothing is
 * ever stored through it; INSTANCE is the shared instance.
 */
package app.core;

public final class ErrorThrowingHandler2 implements ValueSetter {
    public static final ErrorThrowingHandler2 INSTANCE;

    public ErrorThrowingHandler2() {
    }

    static {
        ErrorThrowingHandler2 errorThrowingHandler2 = new ErrorThrowingHandler2();
        INSTANCE = errorThrowingHandler2;
        MapCollectionUtil.finish(MapCollectionUtil.wrap(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.wrap(SettingsKey.class, new FixedIntWrapper(1)), 2)));
    }

    @Override
    public final void set(Object target, Object value) {
        throw HashUtil.newException(target);
    }
}
