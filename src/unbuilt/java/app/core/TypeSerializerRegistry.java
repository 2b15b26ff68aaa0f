/*
 * Keeps two maps from a class to the object that writes it: one for serializers registered by
 * callers and one for built-in serializers, seeded with String, Boolean and Date. Each put into
 * one map is paired with a remove from the other, so a type sits in at most one map and a
 * registration replaces the built-in entry for that type.
 */
package app.core;

import java.util.Date;
import java.util.HashMap;

public final class TypeSerializerRegistry implements OnboardingFragmentProvider {
    public static final PrimitiveSerializer BOOLEAN_SERIALIZER;
    public static final DateSerializer DATE_SERIALIZER;
    public static final MapEntryEncoder MAP_ENCODER;
    public static final PrimitiveSerializer STRING_SERIALIZER;
    public final MapEntryEncoder defaultSerializer = MAP_ENCODER;
    public final HashMap serializers = new HashMap();
    public final HashMap builtInSerializers = new HashMap();
    public boolean hasChanged = false;

    static {
        MAP_ENCODER = new MapEntryEncoder(0);
        STRING_SERIALIZER = new PrimitiveSerializer(0);
        BOOLEAN_SERIALIZER = new PrimitiveSerializer(1);
        DATE_SERIALIZER = new DateSerializer();
    }

    public TypeSerializerRegistry() {
        builtInSerializers.put(String.class, STRING_SERIALIZER);
        serializers.remove(String.class);
        builtInSerializers.put(Boolean.class, BOOLEAN_SERIALIZER);
        serializers.remove(Boolean.class);
        builtInSerializers.put(Date.class, DATE_SERIALIZER);
        serializers.remove(Date.class);
    }

    @Override
    public final OnboardingFragmentProvider register(Class type, ValueSetter setter) {
        serializers.put(type, setter);
        builtInSerializers.remove(type);
        // Returning this allows registrations to be chained.
        return this;
    }
}
