package app.core;

/**
 * ValueSetter singleton whose set always throws the error that HashUtil.newError builds from its
 * first argument. When the class loads, the static block registers nested SettingsKey bindings
 * with MapCollectionUtil.
 */
public final class ErrorConsumer implements ValueSetter {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    static {
        MapCollectionUtil.register(MapCollectionUtil.bind(SettingsKey.class, MapCollectionUtil.indexed(MapCollectionUtil.bind(SettingsKey.class, MapCollectionUtil.indexed(MapCollectionUtil.bind(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        throw HashUtil.newError(obj);
    }
}
