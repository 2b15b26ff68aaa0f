/*
 * Wraps either a reflected Field or a Method behind one call entry point, and the constructor sets
 * callMode to choose between them: 0 for field writes and 1 for method calls. When receiverClass
 * is non-null, the first argument is the receiver; otherwise every argument goes to a static
 * target. nullCheck rejects a null value in field mode, and it makes a void method return Unit in
 * method mode.
 */
package app.core

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type

abstract class ReflectiveMember : ReflectiveBase {

    var callMode = 0

    // Field mode: the value must not be null; method mode: the method returns void.
    val nullCheck: Boolean

    /**
     * Field mode acts like a setter: it returns void and takes the field's generic type as its
     * only value type.
     */
    constructor(field: Field, nullCheck: Boolean, requiresInstance: Boolean) : super(
        field,
        Void.TYPE,
        if (requiresInstance) field.declaringClass else null,
        arrayOf<Type>(field.genericType)
    ) {
        callMode = 0
        this.nullCheck = nullCheck
    }

    constructor(method: Method, requiresInstance: Boolean, parameterTypes: Array<Type>) : super(
        method,
        method.genericReturnType,
        if (requiresInstance) method.declaringClass else null,
        parameterTypes
    ) {
        callMode = 1
        nullCheck = method.genericReturnType == Void.TYPE
    }

    /**
     * Instance methods default to needing a receiver, and static ones do not.
     */
    constructor(
        method: Method,
        requiresInstance: Boolean = !Modifier.isStatic(method.modifiers)
    ) : this(method, requiresInstance, method.genericParameterTypes)

    override fun call(args: Array<*>): Any? {
        // In field mode member is a Field; in method mode it is invoked as a Method.
        checkArguments(args)
        if (callMode == 1) {
            return if (receiverClass != null) callMethod(args.copyOfRange(1, args.size), args.first()) else callMethod(args, null)
        }
        (member as Field).set(if (receiverClass != null) args.first() else null, args.last())
        return Unit
    }

    override fun checkArguments(args: Array<*>) {
        when (callMode) {
            0 -> {
                super.checkArguments(args)
                if (nullCheck && args.last() == null) {
                    throw IllegalArgumentException("null is not allowed as a value for this property.")
                }
            }
            else -> super.checkArguments(args)
        }
    }

    fun callMethod(args: Array<*>, instance: Any?): Any? {
        val result = (member as Method).invoke(instance, *args)
        return if (nullCheck) Unit else result
    }
}
