/*
 * Annotation value for an array class literal, stored as an element class name and an array depth.
 * Construction calls Preconditions2.fail when the depth is below one. Equality, hashing and the
 * text form all use both fields.
 */
package app.core

class ArrayKClassValue(
    val elementClassName: String,
    val dimensions: Int
) : AnnotationValue() {
    init {
        if (this.dimensions <= 0) {
            Preconditions2.fail("ArrayKClassValue must have at least one dimension. For regular X::class argument, use KClassValue.")
        }
    }

    override fun hashCode(): Int {
        // Uses the same two fields that equals compares, so equal values hash alike.
        return this.dimensions + (this.elementClassName.hashCode() * 31)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ArrayKClassValue) {
            return false
        }
        return this.elementClassName == obj.elementClassName && this.dimensions == obj.dimensions
    }

    override fun toString(): String {
        return this.representation
    }

    private val representation: String
        /**
         * Wraps the element name once per dimension: "kotlin/String" with 2 dimensions gives
         * ArrayKClassValue(kotlin/Array<kotlin/Array<kotlin/String>>).
         */
        private get() {
            val sb2 = StringBuilder("ArrayKClassValue(")
            for (i in 0 until this.dimensions) {
                sb2.append("kotlin/Array<")
            }
            sb2.append(this.elementClassName)
            for (i in 0 until this.dimensions) {
                sb2.append(">")
            }
            sb2.append(")")
            return sb2.toString()
        }
}
