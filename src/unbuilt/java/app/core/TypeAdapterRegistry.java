/*
 * Singleton ValueSetter whose static block builds and seals a chain over SettingsKey when the
 * class loads; its set method throws for any input.
 */
package app.core;

public final class TypeAdapterRegistry implements ValueSetter {
    public static final TypeAdapterRegistry INSTANCE = new TypeAdapterRegistry();

    static {
        // Attaches SettingsKey to FixedIntWrapper(1), then alternately adds ordinals 2 through 9
        // and attaches SettingsKey again, nine attaches in all, and seals the outermost result.
        MapCollectionUtil.seal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, MapCollectionUtil.withOrdinal(MapCollectionUtil.attach(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override // app.core.ValueSetter
    public final void set(Object obj, Object value) {
        // Every call throws the exception HashUtil.exceptionFor builds for obj; value is ignored.
        throw HashUtil.exceptionFor(obj);
    }
}
