package app.core

import java.util.concurrent.RejectedExecutionException
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object DbUtils2 {
  @JvmField
  val removedTaskResult = TaggedDispatcher(19, "REMOVED_TASK")

  @JvmField
  val closedEmptyResult = TaggedDispatcher(19, "CLOSED_EMPTY")

  /**
   * Ensures that `arraySize` is not negative.
   *
   * @throws IllegalArgumentException if `arraySize` is negative
   */
  @JvmStatic
  fun checkNonNegative(
    arraySize: Int,
    counterMessageName: String,
  ) {
    require(arraySize >= 0) { "$counterMessageName cannot be negative but was: $arraySize" }
  }

  /**
   * Substitutes each `%s` in `template` with the next argument. Arguments whose `toString` fails
   * are shown inline instead of throwing; arguments left over are appended in square braces.
   */
  @JvmStatic
  fun formatMessage(
    template: String,
    vararg args: Any?,
  ): String {
    // The vararg array is overwritten in place with each argument's string form, so the original
    // objects are not kept after the first pass.
    @Suppress("UNCHECKED_CAST")
    val args = args as Array<Any?>
    var i: Int
    run {
      // Replace every argument by its string form, tolerating a failing toString().
      i = 0
      while (i < args.size) {
        val next = args[i]
        try {
          args[i] = "$next"
        } catch (e: Exception) {
          // Builds a class-name-at-identity-hash label without calling the failing toString again,
          // so one bad argument cannot abort the whole message.
          val objectToString = next?.javaClass?.name + '@'.toString() + Integer.toHexString(System.identityHashCode(next))

          Logger.getLogger("com.google.common.base.Strings").log(
            Level.WARNING,
            "Exception during lenientFormat for $objectToString",
            e,
          )
          args[i] = "<$objectToString threw ${e.javaClass.name}>"
        }
        i++
      }
    }

    // Sizes the buffer at template length plus 16 chars per argument; with a 20-char template and
    // 3 args the builder starts at 68.
    val builder = StringBuilder(template.length + 16 * args.size)
    i = 0
    var templateStart = 0
    while (i < args.size) {
      // Stops once the template has no more %s; any arguments not yet used fall through to the
      // bracketed tail below.
      val placeholderStart = template.indexOf("%s", templateStart)
      if (placeholderStart == -1) {
        break
      }
      builder.append(template, templateStart, placeholderStart)
      builder.append(args[i])
      // Skips the two characters of the %s just consumed so the next search starts after it.
      templateStart = placeholderStart + 2
      i++
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
      builder.append(" [")
      builder.append(args[i++])
      while (i < args.size) {
        builder.append(", ")
        builder.append(args[i++])
      }
      // The conversion yields the same ']' character that closes the bracket opened above.
      builder.append((']'.code.toByte()).toInt().toChar())
    }
    return builder.toString()
  }

  /**
   * Logs the exception message with the given prefix, followed by its stack trace.
   *
   * @param exception exception to log
   * @param logger logger that receives the lines
   * @param message prefix message to describe exception
   */
  @JvmStatic
  fun logException(
    exception: Exception,
    logger: Logger2,
    message: String,
  ) {
    val exceptionMessage = exception.message
    if (exceptionMessage != null) {
      logger.log("$message: $exceptionMessage")
    }
    if (exception.stackTrace != null) {
      logger.log("Stack trace: " + StackTraceUtils.getStackTraceString(exception))
    }
  }

  /**
   * Runs task directly when already inside an open transaction on its thread, or when the context
   * lacks SelfKeyedContextElement; otherwise it switches to a transaction dispatcher.
   */
  @JvmStatic
  suspend fun <T> performTransaction(
    sqlRunner: CoroutineScopeHolder,
    task: suspend () -> T,
  ): T {
    if (sqlRunner.isOpen() && sqlRunner.isInTransaction() && sqlRunner.isOnTransactionThread()) {
      return task()
    }
    val keysValue = currentCoroutineContext()
    if (keysValue[SelfKeyedContextElement.KEY] == null) {
      return task()
    }
    val transactionBlock: suspend CoroutineScope.() -> T = { task() }

    // Reuse the dispatcher of an enclosing transaction when there is one.
    val currentContinuation = keysValue[TransactionContextElement.KEY]
    // A nested call keeps the outer transaction's dispatcher instead of starting a second executor
    // hop.
    val transactionDispatcher = currentContinuation?.dispatcher
    if (transactionDispatcher != null) {
      return CoroutineUtils2.withContext(transactionDispatcher, transactionBlock)
    }
    return suspending(sqlRunner, transactionBlock)
  }

  /**
   * Runs [block] on the transaction executor of [transaction] and resumes with its result.
   */
  private suspend fun <T> suspending(
    transaction: CoroutineScopeHolder,
    block: suspend CoroutineScope.() -> T,
  ): T {
    // The executor thread blocks in runBlocking until block finishes; its success or exception is
    // passed back through runCatching to the suspended caller.
    return suspendCancellableCoroutine { continuation ->
      try {
        transaction.internalTransactionExecutor.execute {
          continuation.resumeWith(runCatching { runBlocking(block = block) })
        }
      } catch (ex: RejectedExecutionException) {
        continuation.cancel(
          IllegalStateException(
            "Unable to acquire a thread to perform the database transaction.",
            ex,
          ),
        )
      }
    }
  }
}
