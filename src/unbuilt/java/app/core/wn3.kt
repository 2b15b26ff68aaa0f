/*
 * Wraps a Java Class as a ClassProvider. Two instances are equal when they wrap the same class.
 */
package app.core

class wn3(override val jClass: Class<*>) : ClassProvider {
    override fun equals(other: Any?): Boolean {
        return other is wn3 &&
                this.jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
