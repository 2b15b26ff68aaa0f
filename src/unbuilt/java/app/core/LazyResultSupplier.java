/*
 * A zero-argument function whose fixed index selects which of three values it builds from its
 * EnumNameMap each time it is invoked.
 */
package app.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class LazyResultSupplier implements Function0 {
    public final int index;
    public final EnumNameMap owner;

    public LazyResultSupplier(EnumNameMap enumNameMap, int i) {
        this.index = i;
        this.owner = enumNameMap;
    }

    @Override
    public final Object invoke() {
        EnumNameMap enumNameMap = this.owner;
        switch (this.index) {
            case 0:
                ChildSerializerProvider provider = enumNameMap.serializerProvider;
                // When no serializer provider is present, this case returns ValueReaderBase.EMPTY
                // instead of calling childSerializers.
                return provider != null ? provider.childSerializers() : ValueReaderBase.EMPTY;
            case 1:
                return CollectionArrays.toCompactArray(enumNameMap.serializerProvider != null ? new ArrayList<>(0) : null);
            default:
                // Every index other than 0 or 1 reaches this branch, which combines the map with
                // its type-parameter descriptors.
                return AndroidCompatUtils.hashTree(enumNameMap, (SerialDescriptor[]) enumNameMap.typeParameterDescriptors.getValue());
        }
    }
}
