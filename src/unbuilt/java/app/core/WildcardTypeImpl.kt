/*
 * Implements WildcardType from at most one upper and one lower bound, where null means the bound
 * is absent. A lower bound takes precedence in the type name, and a missing upper bound reads as
 * Object. Equality goes through the bound arrays, so an instance equals any WildcardType with the
 * same bounds.
 */
package app.core

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class WildcardTypeImpl( val upperBound: Type?, val lowerBound: Type?) : WildcardType, Type {
    override fun getTypeName(): String {
        lowerBound?.let {
            return "? super " + TypeStrings.typeToString(it)
        }

        // An Object upper bound prints as a plain "?", the same as having no bound.
        return if (upperBound == null || upperBound == Any::class.java)
            "?"
        else
            "? extends " + TypeStrings.typeToString(upperBound)
    }

    override fun getUpperBounds(): Array<Type> {
        return arrayOf(upperBound ?: Any::class.java)
    }

    override fun getLowerBounds(): Array<Type> {
        return lowerBound?.let { arrayOf(it) } ?: arrayOf()
    }

    override fun equals(other: Any?): Boolean {
        return other is WildcardType &&
                upperBounds.contentEquals(other.upperBounds) &&
                lowerBounds.contentEquals(other.lowerBounds)
    }

    override fun hashCode(): Int {
        // Built from the same arrays that equals compares, so equal wildcards hash alike.
        return upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    }

    override fun toString(): String = getTypeName()

    companion object {
        @JvmField
         val  UNBOUNDED: WildcardTypeImpl = WildcardTypeImpl(null, null)
    }
}
