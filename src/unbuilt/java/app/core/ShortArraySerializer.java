/*
 * Serializer for short arrays: it reports sizes, turns an array into a growable builder, decodes
 * elements into that builder one at a time, and encodes the first given number of elements.
 */
package app.core;

public final class ShortArraySerializer extends PrimitiveArraySerializer {
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(ShortSerializer.INSTANCE);

    public ShortArraySerializer(KotlinClassRef kotlinClassRef) {
        super(kotlinClassRef);
    }

    @Override
    public final int collectionSize(Object collection) {
        short[] sArr = (short[]) collection;
        return sArr.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int i, Object obj) {
        // Decoded values are appended at position, which then grows by one; for example, a builder
        // made from {1,2} takes the next value at index 2 and moves to 3.
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        short decodeShortElement = decoder.decodeShortElement(this.descriptor, i);
        ArrayBuilderBase.ensureSpace(builder);
        short[] sArr = builder.buffer;
        int position = builder.position;
        builder.position = position + 1;
        sArr[position] = decodeShortElement;
    }

    @Override
    public final Object toBuilder(Object collection) {
        short[] sArr = (short[]) collection;
        ShortArrayBuilder builder = new ShortArrayBuilder();
        // The builder starts on the given array itself, counted as full to its length, and
        // ensureCapacity(10) is requested before any element is read.
        builder.buffer = sArr;
        builder.position = sArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new short[0];
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object obj, int i) {
        short[] sArr = (short[]) obj;
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeShortElement(this.descriptor, i2, sArr[i2]);
        }
    }
}
