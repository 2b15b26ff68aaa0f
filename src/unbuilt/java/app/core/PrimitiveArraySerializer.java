/*
 * Base for serializers of primitive arrays that avoids boxing elements. Serializing computes the
 * size, opens a collection of that size, lets the subclass write the elements through
 * writeContent, then closes it. Deserializing goes through merge with a PrimitiveArrayBuilder
 * started from empty() and finished by build. The element-wise boxing paths, collectionIterator
 * and insert, always throw.
 */
package app.core;

import java.util.Iterator;

public abstract class PrimitiveArraySerializer extends AbstractCollectionSerializer {
    public final PrimitiveArrayDescriptor descriptor;

    public PrimitiveArraySerializer(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
        // The array descriptor wraps the element serializer's descriptor.
        descriptor = new PrimitiveArrayDescriptor(primitiveSerializer.getDescriptor());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The size is computed first because beginCollection needs it up front.
        int size = collectionSize(value);
        PrimitiveArrayDescriptor descriptor = this.descriptor;
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        writeContent(composite, value, size);
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return merge(decoder);
    }

    @Override
    public final Object builder() {
        // A new builder starts from the subclass's empty array.
        return (PrimitiveArrayBuilder) toBuilder(empty());
    }

    @Override
    public final int builderSize(Object builder) {
        PrimitiveArrayBuilder arrayBuilder = (PrimitiveArrayBuilder) builder;
        // Position is the count of elements appended so far.
        return arrayBuilder.getPosition();
    }

    @Override
    public final void checkCapacity(int size, Object builder) {
        PrimitiveArrayBuilder arrayBuilder = (PrimitiveArrayBuilder) builder;
        arrayBuilder.ensureCapacity(size);
    }

    @Override
    public final Iterator collectionIterator(Object collection) {
        // Subclasses must write elements through writeContent instead of iterating.
        throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
    }

    @Override
    public final Object toResult(Object builder) {
        PrimitiveArrayBuilder arrayBuilder = (PrimitiveArrayBuilder) builder;
        return arrayBuilder.build();
    }

    @Override
    public final void insert(Object builder, int index, Object element) {
        throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
    }

    /**
     * Returns an empty array of the concrete primitive type.
     */
    public abstract Object empty();

    /**
     * Writes exactly size elements of content into the already opened collection.
     */
    public abstract void writeContent(CompositeEncoder encoder, Object content, int size);
}
