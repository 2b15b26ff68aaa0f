/*
 * Wraps one value and treats it as a failure only when it is a Failure; equality and hash follow
 * the wrapped value, and toString prints the Failure or "Success(value)".
 */
package app.core

import java.io.Serializable

/**
 * Holds either a successful value or a [Failure].
 */
class Outcome<out D : Any>(
  val value: Any?,
) : Serializable {
  companion object {
    @JvmStatic fun failureOf(get: Any?): Throwable? = when {
      get is Failure -> get.exception
      else -> null
    }
  }

  override fun equals(any: Any?) = any is Outcome<*> && any.value == value

  override fun hashCode() = value?.hashCode() ?: 0

  override fun toString() = when (val get = value) {
    is Failure -> get.toString()
    else -> "Success($get)"
  }
}
