package app.core

inline class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    // Flipping the sign bit makes signed comparison order the values as unsigned.
    override fun compareTo(other: UnsignedInt): Int =
        (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)

    /**
     * Prints the unsigned value, so UnsignedInt(-1) prints 4294967295.
     */
    override fun toString(): String = value.toUInt().toString()

    companion object
}
