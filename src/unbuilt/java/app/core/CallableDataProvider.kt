/*
 * Computes, on each call, one item of metadata about a TypeOwner, with the integer key choosing
 * which item. Key 0 gives annotations, 1 the ordered parameter list, 2 a KTypeImpl for the return
 * type, 3 type parameters, 4 the argument array used for default-argument calls, and 5 whether any
 * parameter has an inline class type. Any other key gives the Java return type. Key 2 does not
 * resolve its Java type directly; it passes a new provider with key 6, so that work falls to the
 * final branch when that provider is invoked.
 */
package app.core

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Lazily computes one piece of metadata of [callable]; [key] selects which one.
 */
class CallableDataProvider(
    val callable: TypeOwner,
    val key: Int,
) : () -> Any {

    /**
     * A key outside 0–5 does not fail; it takes the final branch and yields a Java return type.
     */
    override fun invoke(): Any {
        return when (key) {
            0 -> {
                TypeMapper.computeAnnotations(callable.descriptor())
            }

            1 -> {
                val descriptor = callable.descriptor()
                val list = ArrayList<TypeDeclaration>()
                var variableUnboxIndex = 0

                // Receivers are listed only when the callable has no dispatch receiver. The
                // instance receiver comes first, then the extension receiver, then the value
                // parameters, and variableUnboxIndex numbers them without gaps. For example, an
                // extension function with two value parameters gets indices 0 for the receiver,
                // then 1 and 2.
                if (!callable.hasDispatchReceiver()) {
                    TypeMapper.instanceReceiverParameter(descriptor)?.let { instanceReceiver ->
                        list += TypeDeclaration(callable, variableUnboxIndex, TypeDeclaration2.INSTANCE, PrimitiveProvider(instanceReceiver, 0))
                        variableUnboxIndex++
                    }

                    descriptor.extensionReceiverParameter()?.let { extensionReceiver ->
                        list += TypeDeclaration(callable, variableUnboxIndex, TypeDeclaration2.EXTENSION_RECEIVER, PrimitiveProvider(extensionReceiver, 1))

                        variableUnboxIndex++
                    }
                }

                descriptor.valueParameters().indices.forEach { i ->
                    list += TypeDeclaration(callable, variableUnboxIndex, TypeDeclaration2.VALUE, ValueProvider(descriptor, i))

                    variableUnboxIndex++
                }

                // Sorting needs all three conditions to hold; a list with zero or one entry is
                // never sorted.
                if (callable.needsSorting() && descriptor is ConfigurableScreen && list.size > 1) {
                    val comp = ComparatorFactory2(15)
                    Sorting.sortList(list, comp)
                }

                list.trimToSize()

                list
            }

            2 -> {
                KTypeImpl(callable.descriptor().returnType, CallableDataProvider(callable, 6))
            }

            3 -> {
                callable.descriptor().typeParameters.map { KTypeParameterImpl(callable, it) }
            }

            4 -> { /*defaultArguments*/
                val parameters = callable.getParameters()
                // A suspend callable needs one extra leading slot, for the continuation.
                val parameterSize: Int = parameters.size + if (callable.isSuspend()) 1 else 0

                // With inline class parameters, each value parameter counts for its slot count;
                // otherwise each counts as one slot.
                val valueParameterSlots: Int = if (callable.hasInlineClassParameters.value as Boolean) {
                    parameters.sumOf { if (it.kind == TypeDeclaration2.VALUE) callable.slotCount(it) else 0 }
                } else {
                    parameters.count { it.kind == TypeDeclaration2.VALUE }
                }

                // One mask entry per 32 value parameter slots
                val maskSize = (valueParameterSlots + 31) / 32

                // The layout is parameterSize slots, then maskSize masks, then one trailing slot
                // left null. For example, a suspend function with two value parameters and no
                // receivers gives parameterSize 3, maskSize (2+31)/32 = 1, and an array of length
                // 5.
                val args = arrayOfNulls<Any>(parameterSize + maskSize + 1)

                for (parameter in parameters) {
                    // Only an optional parameter of non-inline-class type gets its Java type's
                    // default value and skips the vararg check. An optional inline-class parameter
                    // falls through to that check.
                    if (parameter.isOptional()) {
                        val kotlinType = parameter.type().kotlinType
                        val classifier = kotlinType?.typeConstructor()?.declarationDescriptor()
                        if (classifier == null || !InlineClassHelper.isInlineClass(classifier)) {
                            val type = parameter.type()
                            val computeJavaType = type.computeJavaType
                            val javaType = computeJavaType?.invoke() as Type?
                                ?: computeJavaType?.invoke() as Type?
                                ?: ReflectionExtensions.resolve(type, false)
                            args[parameter.index] = TypeMapper.defaultValue(javaType)
                            continue
                        }
                    }
                    if (parameter.isVararg()) {
                        args[parameter.index] = TypeOwner.defaultPrimitiveValue(parameter.type())
                    }
                }

                // Every mask starts as boxed Int 0.
                for (maskIndex in 0 until maskSize) {
                    args[parameterSize + maskIndex] = 0
                }

                args
            }

            5 -> {
                // This returns false when the callable has no parameters.
                callable.getParameters().any { parameter ->
                    val kotlinType = parameter.type().kotlinType
                    kotlinType != null && InlineClassHelper.isInlineClassType(kotlinType)
                }
            }

            else -> {
                // For suspend functions the real return type is the lower bound of the continuation's type argument
                val continuationArgumentType: Type?
                if (callable.isSuspend()) {
                    // The continuation is the last Java parameter. If it is not a
                    // ParameterizedType whose raw type is SuspendContinuation, the value stays
                    // null and the caller's declared return type is used instead.
                    val javaType = callable.caller().parameterTypes().last()
                    continuationArgumentType = (javaType as? ParameterizedType)?.takeIf { it.rawType == SuspendContinuation::class.java }?.actualTypeArguments?.last()?.let { lastTypeArgument ->
                        (lastTypeArgument as? WildcardType)?.lowerBounds?.first()
                    }
                } else {
                    continuationArgumentType = null
                }

                continuationArgumentType ?: callable.caller().returnType
            }
        }
    }
}
