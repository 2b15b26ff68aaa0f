package app.core

/**
 * Equality and hash code depend on [key] only.
 */
class ScopedKey(val key: Name, val value: ScopeValue?) {
    override fun equals(other: Any?): Boolean {
        if (other is ScopedKey) {
            // value is ignored, so keys differing only in value are equal and collide in maps.
            return key == other.key
        } else {
            return false
        }
    }

    override fun hashCode(): Int = key.hashCode()
}
