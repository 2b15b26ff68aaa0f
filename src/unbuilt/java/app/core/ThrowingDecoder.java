/*
 * Singleton ValueSetter whose set never returns normally: it throws the exception that
 * HashUtil.unsupported produces for the given value, so nothing is ever written.
 */
package app.core;

public final class ThrowingDecoder implements ValueSetter {
    public static final ThrowingDecoder INSTANCE = new ThrowingDecoder();

    static {
        // Annotation maps for tags 1 to 5; the result is not kept.
        MapCollectionUtil.unmodifiable(MapCollectionUtil.annotationMap(SettingsKey.class,
                MapCollectionUtil.withTag(MapCollectionUtil.annotationMap(SettingsKey.class,
                        MapCollectionUtil.withTag(MapCollectionUtil.annotationMap(SettingsKey.class,
                                MapCollectionUtil.withTag(MapCollectionUtil.annotationMap(SettingsKey.class,
                                        MapCollectionUtil.withTag(MapCollectionUtil.annotationMap(SettingsKey.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void set(Object value, Object context) {
        // The context argument is ignored, and only the value is passed to the exception helper.
        throw HashUtil.unsupported(value);
    }
}
