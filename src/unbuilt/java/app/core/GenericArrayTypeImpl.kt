/*
 * Implements GenericArrayType around a component type; the name is the component's name plus "[]",
 * and equality and hash depend only on that component, matching any GenericArrayType with an equal
 * one.
 */
package app.core

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(val componentType: Type) : GenericArrayType, Type {
        override fun getGenericComponentType(): Type = componentType

        override fun getTypeName(): String  = TypeNames.typeToString(componentType) + "[]"

        override fun equals(other: Any?): Boolean =
                other is GenericArrayType && componentType == other.genericComponentType

        override fun hashCode(): Int =
                componentType.hashCode()

        override fun toString(): String =
        getTypeName()
    }
