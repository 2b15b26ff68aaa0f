/*
 * Concatenates two strings as its composite value, yet equality and hashing compare the parts
 * separately, so ("ab","c") and ("a","bc") share a composite value but are unequal keys.
 */
package app.core

class StringPairKey(val prefix: String, val suffix: String) : HexCodec() {

    override fun compositeValue(): String = prefix + suffix

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPairKey) return false

        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = 31 * result + suffix.hashCode()
        return result
    }
}
