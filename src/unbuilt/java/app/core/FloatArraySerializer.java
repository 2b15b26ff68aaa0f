/*
 * Serializes float arrays element by element: writeContent encodes values in index order, and
 * decoding fills a FloatArrayBuilder whose position marks the next free slot.
 */
package app.core;

public final class FloatArraySerializer extends PrimitiveArraySerializer {
    public static final FloatArraySerializer instance;

    static {
        // Reading DefaultSerializers.INSTANCE makes that class initialize before
        // FloatSerializer.INSTANCE is read.
        DefaultSerializers.INSTANCE.getClass();
        instance = new FloatArraySerializer(FloatSerializer.INSTANCE);
    }

    @Override
    public final int collectionSize(Object array) {
        float[] values = (float[]) array;
        values.getClass();
        return values.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int i, Object builder) {
        FloatArrayBuilder floatArrayBuilder = (FloatArrayBuilder) builder;
        floatArrayBuilder.getClass();
        // The decoded value is stored at position, not at index i, so elements land in the order
        // they are read.
        float decodeFloatElement = decoder.decodeFloatElement(descriptor, i);
        IntCounter.increment(floatArrayBuilder);
        float[] buffer = floatArrayBuilder.buffer;
        int position = floatArrayBuilder.position;
        // The store uses the old position: at position 3 the value goes to buffer[3] and position
        // becomes 4.
        floatArrayBuilder.position = position + 1;
        buffer[position] = decodeFloatElement;
    }

    @Override
    public final Object toBuilder(Object array) {
        float[] values = (float[]) array;
        values.getClass();
        FloatArrayBuilder floatArrayBuilder = new FloatArrayBuilder();
        floatArrayBuilder.buffer = values;
        // Setting position to the length puts newly read elements after the existing ones.
        floatArrayBuilder.position = values.length;
        floatArrayBuilder.ensureCapacity(10);
        return floatArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new float[0];
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object array, int i) {
        float[] values = (float[]) array;
        encoder.getClass();
        values.getClass();
        // Only the first i values are written, so for i = 2 indexes 0 and 1 go out; an i above the
        // array length throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < i; index++) {
            encoder.encodeFloatElement(descriptor, index, values[index]);
        }
    }

    public FloatArraySerializer(KotlinClassRef primitiveSerializer) {
        super(primitiveSerializer);
    }
}
