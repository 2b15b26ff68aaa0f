/*
 * Mutable pair of a string id and an int state with value equality. hashCode mixes the id's hash
 * with CommonUtils.stateHashCode, and toString prints the state through CommonHelpers.stateName.
 */
package app.core

class IdAndState {
    /**
     * Both fields are mutable, so changing one while the object sits in a hash set changes its
     * hash.
     */
    @kotlin.jvm.JvmField
    var state: Int = 0
    @kotlin.jvm.JvmField
    var id : String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        if (id != other.id) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, since equals accepts a null id.
        var result = id?.hashCode() ?: 0
        result = 31 * result + CommonUtils.stateHashCode(state)
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=${CommonHelpers.stateName(state)})"
    }
}
