/*
 * Defers one of three computations until invoke: parsing a byte stream, finding the Java generic
 * supertype that matches a Kotlin supertype, or building a DelayCounter. The kind picks the
 * branch, and owner, input and context are cast to the types that branch expects. Kinds other than
 * 0 and 1 all take the last branch.
 */
package app.core

import java.io.ByteArrayInputStream
import java.lang.reflect.Type

import kotlin.jvm.functions.Function0

// Several deferred computations merged into one class; [kind] selects the one that runs.
class ReflectLambda(
    val owner: Any?,
    val input: Any?,
    val context: Any?,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val parser = owner as StreamParser
                val stream = input as ByteArrayInputStream
                val settings = (context as ParserHolder).component.settings as ParserSettings
                // The parse context is read from the holder's settings at invoke time, not when
                // the lambda is built.
                return parser.parse(stream, settings.parseContext)
            }
            1 -> {
                val typeRef = input
                val kotlinType = owner as ClassHolder
                val classifier = kotlinType.type().classifier()
                val type: Type? = if (classifier is ClassSymbol) {
                    val superClass = JsonNames.toJavaClass(classifier)
                        ?: throw UnsupportedTypeException(
                            "Unsupported superclass of $typeRef: $classifier"
                        )
                    val referenceClass = (context as ReflectedClass).jClass
                    // A direct superclass match returns genericSuperclass, which keeps the type
                    // arguments that the plain superclass drops.
                    if (referenceClass.superclass == superClass) {
                        referenceClass.genericSuperclass
                    } else {
                        val interfaces = referenceClass.interfaces
                        // getInterfaces and getGenericInterfaces list the same interfaces in
                        // declaration order, so the index found in one picks the matching generic
                        // entry in the other.
                        val index = interfaces.indexOf(superClass)
                        if (index < 0) {
                            throw UnsupportedTypeException(
                                "No superclass of $typeRef in Java reflection for $classifier"
                            )
                        }
                        referenceClass.genericInterfaces[index]
                    }
                } else {
                    Crash.failWith(classifier, "Supertype not a class: ")
                    // Null is returned only if Crash.failWith returns normally.
                    null
                }
                return type
            }
            else -> {
                val dd = owner as DictionaryInitializer
                val inputValue = input as ValueKey
                val stateOut = context as ValueSource
                val storage = (dd.context.components as ResourceHolder).storage
                val factory = ValueFactory(dd, inputValue, stateOut)
                // Each invoke builds a new ValueFactory and DelayCounter over the storage read
                // from the components.
                return DelayCounter(storage, factory)
            }
        }
    }
}
