/*
 * Wraps a KeyedCollection so that equality and hashing follow the wrapped collection's own equals
 * and hashCode.
 */
package app.core

class ValueWrapper(val value: KeyedCollection<*, *>) {

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ValueWrapper) return false
        return other.value == value
    }
}
