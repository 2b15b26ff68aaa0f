/*
 * Singleton ValueSetter whose set never returns normally: it throws the exception that
 * HashUtil.unsupported produces for the value, ignoring the context.
 */
package app.core;

public final class ThrowingEncoder implements ValueSetter {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    static {
        // Annotation maps for tags 1 to 3; the result is not kept.
        MapCollectionUtil.unmodifiable(MapCollectionUtil.annotationMap(SettingsKey.class,
                MapCollectionUtil.withTag(MapCollectionUtil.annotationMap(SettingsKey.class,
                        MapCollectionUtil.withTag(MapCollectionUtil.annotationMap(SettingsKey.class, new ProtobufTag(1)), 2)), 3)));
    }

    @Override
    public final void set(Object value, Object context) {
        throw HashUtil.unsupported(value);
    }
}
