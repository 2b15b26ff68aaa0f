/*
 * Wraps a reflected Java wildcard so it can be reduced to a wrapper for its single bound. The
 * wrapper kind is chosen by what the bound is: primitive, array, nested wildcard or plain
 * classifier. Annotations are always reported as an empty list.
 */
package app.core

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class WildcardTypeWrapper(
    val wildcardType: WildcardType
) : JavaTypeWrapper() {

    override val reflectType: Type get() = wildcardType
    override val annotations: kotlin.collections.Collection<*>
        get() = emptyList<Nothing>()

    fun toKotlinType(): JavaTypeWrapper? {
        val upperBounds = wildcardType.upperBounds
        val lowerBounds = wildcardType.lowerBounds
        return when {
            // A wildcard with more than one bound on either side is reported through
            // Failures.unsupported and yields null.
            upperBounds.size > 1 || lowerBounds.size > 1 -> {
                Failures.unsupported(wildcardType, "Wildcard types with many bounds are not yet supported: ")
                null
            }
            // Java reflection also gives ? super X an upper bound of Object, so the lower bound
            // has to be checked first to keep X.
            lowerBounds.size == 1 -> {
                // A lower bound takes precedence over the upper one
                val lower = lowerBounds.first()
                when {
                    lower is Class<*> && lower.isPrimitive -> PrimitiveTypeWrapper(lower)
                    lower is GenericArrayType || lower is Class<*> && lower.isArray -> ArrayTypeWrapper(lower)
                    lower is WildcardType -> WildcardTypeWrapper(lower)
                    else -> ClassifierTypeWrapper(lower)
                }
            }
            upperBounds.size == 1 -> {
                val upper = upperBounds.first()
                // An upper bound of exactly Object, as with ? or ? extends Object, carries no
                // information and maps to null.
                if (upper == Any::class.java) {
                    null
                } else {
                    when {
                        upper is Class<*> && upper.isPrimitive -> PrimitiveTypeWrapper(upper)
                        upper is GenericArrayType || upper is Class<*> && upper.isArray -> ArrayTypeWrapper(upper)
                        upper is WildcardType -> WildcardTypeWrapper(upper)
                        else -> ClassifierTypeWrapper(upper)
                    }
                }
            }
            else -> null
        }
    }
}
