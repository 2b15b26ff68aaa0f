/*
 * Singleton value setter whose set always throws the exception built by
 * HashUtil.unsupportedOperation for the target. Loading the class also registers one nested
 * structure with MapCollectionUtil.
 */
package app.core;

public final class ThrowingHandler implements ValueSetter {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Class<SettingsKey> level1Class = SettingsKey.class;
        Class<SettingsKey> level2Class = SettingsKey.class;
        Class<SettingsKey> level3Class = SettingsKey.class;
        Class<SettingsKey> level4Class = SettingsKey.class;
        Class<SettingsKey> level5Class = SettingsKey.class;
        Class<SettingsKey> level6Class = SettingsKey.class;
        // Built inside out: the first level wraps a FixedIntWrapper(1), and each outer level wraps
        // the previous one with indices 2 up to 7. The outermost SettingsKey wrap is registered
        // once, when the class is initialized.
        MapCollectionUtil.register(MapCollectionUtil.wrap(SettingsKey.class,
                MapCollectionUtil.withIndex(MapCollectionUtil.wrap(level6Class,
                MapCollectionUtil.withIndex(MapCollectionUtil.wrap(level5Class,
                MapCollectionUtil.withIndex(MapCollectionUtil.wrap(level4Class,
                MapCollectionUtil.withIndex(MapCollectionUtil.wrap(level3Class,
                MapCollectionUtil.withIndex(MapCollectionUtil.wrap(level2Class,
                MapCollectionUtil.withIndex(MapCollectionUtil.wrap(level1Class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void set(Object target, Object value) {
        throw HashUtil.unsupportedOperation(target);
    }
}
