/*
 * Serializes an enum array as just its enum class; on deserialization, readResolve rebuilds an
 * EnumValuesList from that class's constants.
 */
package app.core;

import java.io.Serializable;

public final class SerializedEnumHolder implements Serializable {
    private static final long serialVersionUID = 0L;
    private static final EmptyEnumMarker emptyEnumMarker = new EmptyEnumMarker(null);
    public final Class enumClass;

    public SerializedEnumHolder(Enum[] entries) {
        super();
        // The class comes from the array's component type, so an empty array still records it;
        // e.g. an empty Color[] stores Color.class.
        Class componentType = entries.getClass().getComponentType();
        this.enumClass = componentType;
    }

    private final Object readResolve() {
        // Constants are read again at load time, so constants added or reordered since
        // serialization show up in the result.
        Object[] enumConstants = this.enumClass.getEnumConstants();
        return new EnumValuesList(((Enum[])enumConstants));
    }
}
