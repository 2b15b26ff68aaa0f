/*
 * A single shared ValueSetter that rejects every set call by throwing whatever HashUtil.unexpected
 * builds from the target.
 */
package app.core;

public final class FeatureRegistry implements ValueSetter {
   
    public static final FeatureRegistry INSTANCE = new FeatureRegistry();

    @Override
    public final void set(final Object target, final Object value) {
        throw HashUtil.unexpected(target);
    }

    static {
        // Runs once at class initialization: six nested withClass layers for SettingsKey with
        // indices 2 to 6 wrap a FixedIntWrapper of 1, and the value from build is discarded.
        MapCollectionUtil.build(MapCollectionUtil.withClass(SettingsKey.class,
                MapCollectionUtil.withIndex(MapCollectionUtil.withClass(SettingsKey.class,
                MapCollectionUtil.withIndex(MapCollectionUtil.withClass(SettingsKey.class,
                MapCollectionUtil.withIndex(MapCollectionUtil.withClass(SettingsKey.class,
                MapCollectionUtil.withIndex(MapCollectionUtil.withClass(SettingsKey.class,
                MapCollectionUtil.withIndex(MapCollectionUtil.withClass(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
