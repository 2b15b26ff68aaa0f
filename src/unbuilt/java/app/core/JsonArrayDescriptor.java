/*
 * Describes the JSON array type to the serialization framework as a list under a fixed serial
 * name. Questions about elements go to an inner ListDescriptor built over the JSON element
 * descriptor. Kind, nullability, element count, inline status and type annotations are answered
 * directly.
 */
package app.core;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class JsonArrayDescriptor implements SerialDescriptor {

    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();

    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";

    /**
     * If the element descriptor is still null when INSTANCE is built, requireNonNull throws and
     * class initialization fails.
     */
    public final ListDescriptor listDescriptor = new ListDescriptor(Objects.requireNonNull(JsonElementSerializers.descriptor), 1);

    public JsonArrayDescriptor() {
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final AbstractSingleton getKind() {
        return EmptyState.LIST_KIND;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementsCount() {
        // A list descriptor exposes one element slot that stands for every item, whatever the
        // actual array's length.
        return 1;
    }

    @Override
    public final String getElementName(int i) {
        // Element names are the index written as text; for example, 0 gives "0".
        return String.valueOf(i);
    }

    @Override
    public final List getElementAnnotations(int i) {
        return this.listDescriptor.getElementAnnotations(i);
    }

    @Override
    public final List getAnnotations() {
        return EmptyCollections.EMPTY_LIST;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.listDescriptor.getElementDescriptor(i);
    }

    @Override
    public final boolean isElementOptional(int i) {
        // The delegate is still called, so any exception it raises for a bad index surfaces. Its
        // result is dropped, and false is always returned.
        this.listDescriptor.isElementOptional(i);
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final int getElementIndex(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        // A null name is rejected before the lookup is delegated to the list descriptor.
        return this.listDescriptor.getElementIndex(str);
    }
}
