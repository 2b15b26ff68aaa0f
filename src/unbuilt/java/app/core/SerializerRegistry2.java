/*
 * Builds, once at class load, a lookup from class references to serializer singletons and
 * publishes it as REGISTRY. Entries cover String, each primitive and its array type, the unsigned
 * integer types, Unit and Void, followed by optional types such as Uuid, unsigned arrays, Duration
 * and Instant. Every class reference comes from ReflectionFactory.INSTANCE.kClassOf, and the
 * builder is turned into the registry by build only after every put has run.
 */
package app.core;

import kotlin.Unit;

public abstract class SerializerRegistry2 {
    public static final RegistryMapBuilder REGISTRY;

    static {
        // The builder collects entries until build is called at the end of this block.
        final RegistryMapBuilder registryMapBuilder = new RegistryMapBuilder();
        final ClassRef stringClass = ReflectionFactory.INSTANCE.kClassOf(String.class);
        BuiltinSerializers.stringSerializer(StringCompanion.INSTANCE);
        // String is registered first, keyed by the class reference taken just above.
        registryMapBuilder.put(stringClass, StringEncoder.INSTANCE);
        // Each bare getClass on a holder or companion instance reads that static field, which
        // loads its class, and throws NullPointerException if the field is null; its result is
        // discarded.
        CharSerializerFactory.INSTANCE.getClass();
        // Primitive keys use the TYPE class objects, so Character.TYPE here is char.class and not
        // the boxed Character class.
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Character.TYPE), CharSerializer.INSTANCE);
        // Each primitive is followed by its array type, which needs its own entry because
        // char[].class is a distinct class.
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(char[].class), CharArraySerializer.INSTANCE);
        NoOpHolder.INSTANCE.getClass();
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Double.TYPE), DoubleSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(double[].class), DoubleArraySerializer.INSTANCE);
        FloatSerializerHolder.INSTANCE.getClass();
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Float.TYPE), FloatSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(float[].class), FloatArraySerializer.instance);
        LongSerializerHolder.INSTANCE.getClass();
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Long.TYPE), LongSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(long[].class), LongArraySerializer.INSTANCE);
        // Unsigned types are keyed by their own classes, taken through a local alias of the same
        // factory instance.
        final TypeMapper2 instance2 = ReflectionFactory.INSTANCE;
        UnsignedLong.Companion.getClass();
        registryMapBuilder.put(instance2.kClassOf(UnsignedLong.class), ULongSerializer.INSTANCE);
        IntSerializerHolder.INSTANCE.getClass();
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Integer.TYPE), IntSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(int[].class), IntArraySerializer.INSTANCE);
        final TypeMapper2 instance3 = ReflectionFactory.INSTANCE;
        UnsignedInt.Companion.getClass();
        registryMapBuilder.put(instance3.kClassOf(UnsignedInt.class), UnsignedIntSerializer.INSTANCE);
        ShortSerializerHolder.INSTANCE.getClass();
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Short.TYPE), ShortSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(short[].class), ShortArraySerializer.INSTANCE);
        final TypeMapper2 instance4 = ReflectionFactory.INSTANCE;
        UnsignedByte.Companion.getClass();
        registryMapBuilder.put(instance4.kClassOf(UnsignedByte.class), UnsignedByteSerializer.INSTANCE);
        SharedInstanceHolder.INSTANCE.getClass();
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Byte.TYPE), ByteSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(byte[].class), ByteArraySerializer.INSTANCE);
        final TypeMapper2 instance5 = ReflectionFactory.INSTANCE;
        UnsignedShort.Companion.getClass();
        registryMapBuilder.put(instance5.kClassOf(UnsignedShort.class), UnsignedShortSerializer.INSTANCE);
        BooleanSerializerHolder.INSTANCE.getClass();
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Boolean.TYPE), BooleanSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(boolean[].class), BooleanArraySerializer.INSTANCE);
        final TypeMapper2 instance6 = ReflectionFactory.INSTANCE;
        Unit.INSTANCE.getClass();
        // Unit and Void are the last unconditional entries.
        registryMapBuilder.put(instance6.kClassOf(Unit.class), UnitSerializer.INSTANCE);
        registryMapBuilder.put(ReflectionFactory.INSTANCE.kClassOf(Void.class), VoidSerializer.INSTANCE);
        // The following types may be absent at runtime; the never-taken throw keeps the checked catch legal.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Each optional type sits in its own try, so a class that fails to load skips only its
            // own entry and the rest are still registered.
            final ClassRef uuidClass = ReflectionFactory.INSTANCE.kClassOf(Uuid.class);
            Uuid.Companion.getClass();
            registryMapBuilder.put(uuidClass, UuidSerializer.INSTANCE);
        }
        catch (final NoClassDefFoundError | ClassNotFoundException ex) {}
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final TypeMapper2 instance9 = ReflectionFactory.INSTANCE;
            // Each unsigned array type is guarded separately, as are the entries below.
            registryMapBuilder.put(instance9.kClassOf(UIntArray.class), UIntArraySerializer.INSTANCE);
        }
        catch (final NoClassDefFoundError | ClassNotFoundException ex2) {}
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final TypeMapper2 instance11 = ReflectionFactory.INSTANCE;
            registryMapBuilder.put(instance11.kClassOf(ULongArray.class), ULongArraySerializer.INSTANCE);
        }
        catch (final NoClassDefFoundError | ClassNotFoundException ex3) {}
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final TypeMapper2 instance13 = ReflectionFactory.INSTANCE;
            registryMapBuilder.put(instance13.kClassOf(UByteArray.class), UByteArraySerializer.INSTANCE);
        }
        catch (final NoClassDefFoundError | ClassNotFoundException ex4) {}
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final TypeMapper2 instance15 = ReflectionFactory.INSTANCE;
            registryMapBuilder.put(instance15.kClassOf(UShortArray.class), UShortArraySerializer.INSTANCE);
        }
        catch (final NoClassDefFoundError | ClassNotFoundException ex5) {}
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final TypeMapper2 instance17 = ReflectionFactory.INSTANCE;
            // Duration and Instant are the last optional entries; a failure in either leaves every
            // earlier entry in place.
            registryMapBuilder.put(instance17.kClassOf(Duration.class), DurationSerializer.INSTANCE);
        }
        catch (final NoClassDefFoundError | ClassNotFoundException ex6) {}
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final TypeMapper2 instance19 = ReflectionFactory.INSTANCE;
            final ClassRef instantClass = instance19.kClassOf(Instant.class);
            // Reading Instant.INSTANCE loads that class inside the try, so a missing class is
            // caught here too.
            final Instant instance20 = Instant.INSTANCE;
            registryMapBuilder.put(instantClass, InstantSerializer.INSTANCE);
        }
        catch (final NoClassDefFoundError | ClassNotFoundException ex7) {}
        // build runs after every try block, so REGISTRY holds every entry whose classes loaded and
        // omits any that failed.
        REGISTRY = registryMapBuilder.build();
    }
}
