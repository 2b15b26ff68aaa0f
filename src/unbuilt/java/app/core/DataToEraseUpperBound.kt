/*
 * Pairs a type parameter with type attributes to form a single equality key.
 */
package app.core

data class DataToEraseUpperBound constructor(
    val typeParameter: TypeParameter,
    val typeAttr: TypeAttributes
) {
    override fun equals(other: Any?): Boolean {
        if (other !is DataToEraseUpperBound) return false
        return other.typeParameter == typeParameter && other.typeAttr == typeAttr
    }

    override fun hashCode(): Int {
        val hashCode = typeParameter.hashCode()
        // Gives h*32 plus the attributes' hash; for example, h=1 and attr=2 gives 34.
        return typeAttr.hashCode() + hashCode * 31 + hashCode
    }
}
