/*
 * A serial descriptor named kotlinx.serialization.json.JsonObject. Element index, annotation and
 * descriptor lookups go to a LinkedHashMap descriptor, whose key and value descriptors come from
 * the string serializer and the JSON element serializer. The element count, the element names, the
 * kind, the annotations, nullability and optionality are fixed in this class rather than
 * delegated.
 */
package app.core;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class JsonObjectDescriptor implements SerialDescriptor {
    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
    public static final String SERIAL_NAME;
    public final LinkedHashMapDescriptor descriptor;

    static {
        SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    }

    public JsonObjectDescriptor() {
        KClassWrapper.of(StringClassRef.INSTANCE);
        ElementSerializer kSerializer = StringSerializers.INSTANCE;
        ElementSerializer kSerializer2 = JsonElementSerializers.INSTANCE;
        SerialDescriptor descriptor = kSerializer.getDescriptor();
        SerialDescriptor descriptor2 = kSerializer2.getDescriptor();
        // Both descriptors are null-checked, so a missing one fails here, before the map
        // descriptor is built.
        descriptor.getClass();
        descriptor2.getClass();
        this.descriptor = new LinkedHashMapDescriptor("kotlin.collections.LinkedHashMap", descriptor, descriptor2);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final int getElementIndex(String name) {
        // A null name throws NullPointerException before the lookup is delegated.
        name.getClass();
        return this.descriptor.getElementIndex(name);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final int getElementsCount() {
        // A map descriptor has two elements, key and value, so the count is fixed at 2 whatever
        // the number of entries.
        return 2;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final List getElementAnnotations(int i) {
        return this.descriptor.getElementAnnotations(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.descriptor.getElementDescriptor(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final SerialKind getKind() {
        return EmptyState.third;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final List getAnnotations() {
        return EmptyCollections.EMPTY_LIST;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final boolean isElementOptional(int i) {
        // The delegate is still called, so any check it makes on the index still applies, but the
        // answer is always false.
        this.descriptor.isElementOptional(i);
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String getElementName(int i) {
        // Element names are the index in decimal (0 gives "0", 1 gives "1"), and no range check is
        // made here.
        return String.valueOf(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final boolean isNullable() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final boolean isInline() {
        return false;
    }
}
