/*
 * Pairs a KmType with an optional flexibility id and compares instances by both fields. Because
 * type is lateinit, hashCode and toString throw if it was never assigned, and so does equals once
 * it gets past the identity and type checks.
 */
package app.core

/**
 * Describes the upper bound for the flexible type.
 */
public class FlexibleTypeUpperBound {

    public lateinit var type: KmType

    public var typeFlexibilityId: String? = null

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FlexibleTypeUpperBound -> false
        type != other.type -> false
        typeFlexibilityId != other.typeFlexibilityId -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (typeFlexibilityId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "KmFlexibleTypeUpperBound(type=$type, typeFlexibilityId=$typeFlexibilityId)"
}
