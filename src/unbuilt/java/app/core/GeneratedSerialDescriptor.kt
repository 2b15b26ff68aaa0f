/*
 * Serial descriptor whose element descriptors are created through a lazy holder on first request,
 * so building the descriptor does not build its children.
 */
package app.core

// Descriptor of a fixed kind; equality rests on that kind, the serial name and the element names
class GeneratedSerialDescriptor(
    serialName: String, elementsCount: Int
) : GeneratedDescriptorBase(serialName, null, elementsCount) {
    override val kind: DescriptorKind = FixedDescriptorKind
    private val childDescriptors = LazyFactory.create(ChildDescriptorsFactory(elementsCount, serialName, this))

    /**
     * No range check is done here; an index outside the lazily built array throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getElementDescriptor(index: Int): TypeDescriptor =
        (childDescriptors.value as Array<TypeDescriptor>)[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any TypeDescriptor whose kind is the same FixedDescriptorKind object can be equal, not
        // only instances of this class.
        if (other is TypeDescriptor) return other.kind === FixedDescriptorKind
                && serialName == other.serialName
                && DescriptorNames.nameSet(this) == DescriptorNames.nameSet(other)
        return false
    }

    /**
     * Element names are folded in iteration order as h = 31 * h + hash, starting at 1, with a null
     * name counting as 0. With no elements the result is serialName.hashCode() * 31 + 1.
     */
    override fun hashCode(): Int {
        val result = serialName.hashCode()
        val names = ElementNameIterator(this)
        var elementsHash = 1
        while (names.hasNext()) {
            val name = names.next() as String?
            elementsHash = elementsHash * 31 + (name?.hashCode() ?: 0)
        }
        return result * 31 + elementsHash
    }

    override fun toString(): String =
        DescriptorIterable(3, this).joinToString(", ", "$serialName(", ")")
}
