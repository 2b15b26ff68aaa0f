/*
 * Tests whether a j21 descriptor or dt2 type is a value class by checking that it is a v93 and
 * what its q0() returns. An xa2 makes it an inline class, and an ia3 makes it a multi-field one.
 * The other functions use the same q0() result to get the underlying type or to match a property
 * name against it.
 */
package app.core

const val DEFAULT_FLAGS = 0

private val jvmInlineFqName = gt1("kotlin.jvm.JvmInline")

private val jvmInlineClassId = jvmInlineFqName.b()

private val jvmInlineName =
  jvmInlineFqName.a.f()

private val defaultFqName = gt1.c_2

private val unusedDecomposition =
  xu6.d(jvmInlineName).a.c()

private val jvmNameClassId = gt1("kotlin.jvm.JvmName")

fun isInlineClass(descriptor: j21): Boolean {
  return descriptor is v93 && descriptor.q0() is xa2<*>
}

fun isMultiFieldValueClass(descriptor: j21): Boolean {
  return descriptor is v93 && descriptor.q0() is ia3
}

fun isValueClass(descriptor: j21): Boolean {
  return isInlineClass(descriptor) || isMultiFieldValueClass(descriptor)
}

/**
 * This is true only for a variable whose G() is null, whose k_2() container is a v93, and whose
 * name equals the a of that container's q0() as an xa2.
 */
fun hasUnderlyingPropertyName(variable: rm5): Boolean {
  if (variable.G() == null) {
    val container = variable.k_2()
    val classDescriptor = if (container is v93) container else null
    val propertyName =
      if (classDescriptor != null) {
        s61.a_2
        (classDescriptor.q0() as? xa2<*>)?.a
      } else
        null
    if (propertyName == variable.getName()) {
      return true
    }
  }
  return false
}

/**
 * Returns null when the classifier is not a v93 or its q0() is not an xa2.
 */
fun getInlineClassUnderlyingType(type: dt2): dq4? {
  val classifier = type.W().c()
  val classDescriptor = if (classifier is v93) classifier else null
  if (classDescriptor != null) {
    s61.a_2
    val representation = classDescriptor.q0() as? xa2<*>
    if (representation != null) {
      return representation.b as dq4
    }
  }
  return null
}

/**
 * This is true for a multi-field value class type unless kh5.e(type) holds.
 */
fun isNonNullableValueClassType(type: dt2): Boolean {
  val classifier = type.W().c()
  return classifier != null
    && isMultiFieldValueClass(classifier)
    && !kh5.e(type)
}

/**
 * Unlike hasUnderlyingPropertyName, this asks q0() itself through a(name), so it accepts any
 * representation, not only an xa2.
 */
fun isUnderlyingPropertyAccessor(callable: hb0): Boolean {
  if (callable is tw3) {
    val property = callable.H0()
    if (property.G() == null) {
      val container = property.k_2()
      val classDescriptor = if (container is v93) container else null
      if (classDescriptor != null) {
        val representation = classDescriptor.q0()
        if (representation != null) {
          val name = property.getName()
          if (representation.a(name)) {
            return true
          }
        }
      }
    }
  }
  return false
}
