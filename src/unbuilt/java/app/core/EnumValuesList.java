/*
 * A read-only List backed by an array of enum constants that answers lookups through each
 * constant's ordinal instead of scanning the array. Serialization goes through
 * SerializedEnumHolder, and direct deserialization is refused.
 */
package app.core;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class EnumValuesList extends AbstractImmutableList2 implements TypedList, Serializable {
    public final Enum[] enumValues;

    public EnumValuesList(Enum[] enumArr) {
        super(0);
        enumArr.getClass();
        this.enumValues = enumArr;
    }

    @Override
    public final boolean contains(Object obj) {
        // contains, indexOf and lastIndexOf assume each constant sits at its own ordinal, as in a
        // values() array. The element found there must be the same instance, so an enum of another
        // type with the same ordinal does not match.
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        Enum[] enumArr = this.enumValues;
        return ((Enum) ArrayUtils.getOrNull(element.ordinal(), enumArr)) == element;
    }

    @Override // java.util.List
    public final Object get(int i) {
        AbstractImmutableList2.Companion.getClass();
        Enum[] enumArr = this.enumValues;
        CollectionPreconditions.checkElementIndex(i, enumArr.length);
        return enumArr[i];
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        int ordinal = element.ordinal();
        return ((Enum) ArrayUtils.getOrNull(ordinal, this.enumValues)) == element ? ordinal : -1;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        int ordinal = element.ordinal();
        return ((Enum) ArrayUtils.getOrNull(ordinal, this.enumValues)) == element ? ordinal : -1;
    }

    @Override // app.core.AbstractImmutableList2
    public final int getSize() {
        return this.enumValues.length;
    }

    private final Object writeReplace() {
        return new SerializedEnumHolder(this.enumValues);
    }

    /**
     * Because readObject is refused, a stream can rebuild this list only through the holder that
     * writeReplace writes.
     */
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
}
