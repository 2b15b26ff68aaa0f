/*
 * Pairs a fixed LockKey with an optional, reassignable ConsentStatus and gives value-style
 * equality over both.
 */
package app.core

class Dependency {
    val mutex: LockKey
    var subscriber: ConsentStatus? = null

    constructor(mutex: LockKey) {
        this.mutex = mutex
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dependency) return false
        // The lock key must be the same instance, not merely an equal one. subscriber is compared
        // with equals and matches when both sides are null.
        if (mutex !== other.mutex) return false
        if (subscriber != other.subscriber) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mutex.hashCode()
        // A null subscriber adds 0. Because subscriber is a var, reassigning it changes this hash.
        result = 31 * result + (subscriber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        buildString {
            append("Dependency(mutex=")
            append(mutex)
            append(", subscriber=")
            append(subscriber)
            append(')')
        }
}
