/*
 * Setter that rejects every value: set always throws the exception built by HashUtil.unexpected.
 */
package app.core;

public final class UnsupportedEncoder implements ValueSetter {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        Class<FieldMarker> type = FieldMarker.class;
        Class<FieldMarker> type1 = FieldMarker.class;
        // Static setup builds FieldMarker data through SharedHelpers with marker value 1 and
        // indices 2 and 3.
        SharedHelpers.finish(SharedHelpers.withAnnotation(FieldMarker.class,
                SharedHelpers.withIndex(SharedHelpers.withAnnotation(type1,
                        SharedHelpers.withIndex(SharedHelpers.withAnnotation(type, new MarkerValue(1)), 2)), 3)));
    }

    @Override
    public final void set(Object value, Object writer) {
        throw HashUtil.unexpected(value);
    }
}
