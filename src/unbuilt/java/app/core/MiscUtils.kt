/*
 * Unrelated helpers that keep no state; no method calls another.
 */
package app.core

import java.util.concurrent.Executor
import java.util.regex.Pattern

object MiscUtils {
    /**
     * The offsets come from character codes. 'c' is 99, and 99 - 87 gives 12; 'C' is 67, and 67 -
     * 55 also gives 12. Any other character throws.
     */
    fun hexDigitValue(charCode: Char): Int {
        if (charCode in '0'..'9') {
            return charCode.code - 48
        }
        if (charCode in 'a'..'f') {
            return charCode.code - 87
        }
        if (charCode in 'A'..'F') {
            return charCode.code - 55
        }
        throw IllegalArgumentException(("Unexpected hex digit: " + charCode))
    }

    /**
     * Walks the exception's class and its superclasses, comparing canonical names, so subclasses
     * also match. A class with no canonical name does not match.
     */
    fun isProcessCanceled(e: Throwable): Boolean {
        var aClass: Class<*>? = e.javaClass
        do {
            if ((aClass!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true
            }
            aClass = aClass.superclass
        } while (aClass != null)
        return false
    }

    /**
     * The result starts PENDING. If executor.execute throws, the exception is set on the returned
     * future instead of propagating, and handler.tag stays the SharedUtils class rather than Unit.
     */
    fun runOnExecutor(o: Handlers, bg: String, executor: Executor, function: () -> Unit): OperationResult {
        val state = StateHolder(OperationResult.PENDING)
        val handler = FutureCompleter()
        handler.cancellationFuture = PendingFuture()
        val subject: CompleterFuture = CompleterFuture(handler)
        handler.future = subject
        handler.tag = SharedUtils::class.java
        try {
            executor.execute(OperationTask(o, bg, function, state, handler))
            handler.tag = Unit
        } catch (ex: Exception) {
            subject.delegate.setException(ex)
        }
        return OperationResult(state, subject)
    }

    /**
     * All three numeric parts are required. "1.2.3-beta" gives 1, 2, 3 and "beta", and "1.2.3"
     * gives an empty suffix. "1.2", blank input and null give null. A numeric part too large for
     * Int makes toInt throw.
     */
    fun parseVersion(rawInput: String?): VersionInfo? {
        if ((rawInput == null) || rawInput.isBlank()) {
            return null
        }
        val matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(rawInput)
        if (!matcher.matches()) {
            return null
        }
        val majorText = matcher.group(1)
        val major = majorText?.toInt() ?: run {
            return null
        }

        val minorText = matcher.group(2)
        val minor = minorText?.toInt() ?: run {
            return null
        }

        val patchText = matcher.group(3)
        val patch = patchText?.toInt() ?: run {
            return null
        }
        var str: String? = ""

        val suffix: String? = if (matcher.group(4) != null) {
            matcher.group(4)
        } else str
        return VersionInfo(major, minor, patch, suffix!!)
    }
}
