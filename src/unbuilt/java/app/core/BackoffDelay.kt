/*
 * A coroutine state machine that suspends for a backoff delay and then resumes with true. The
 * delay grows by 30 seconds per attempt and is capped at BackoffConfig.maxDelayMillis. The label
 * records whether the delay has already started.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.throwOnFailure

class BackoffDelay(arity: Int, completion: Continuation<Any?>?) :
	SuspendLambdaBase(arity, completion) {
	var label = 0
	var attempt: Long = 0

	override fun invokeSuspend(obj: Any?): Any? {
		val suspended = COROUTINE_SUSPENDED
		when (label) {
			0 -> {
				obj.throwOnFailure()
				val attempts = attempt
				val logger = Logger2.getInstance()
				val tagId = BackoffConfig.tagId
				// With attempt 3 this gives 90000 ms, unless the cap is lower.
				val min = Math.min(attempts * 30000L, BackoffConfig.maxDelayMillis)
				label = 1
				if (DelayHelper.delay(min, this) === suspended)
					return suspended
			}
			1 -> {
				obj.throwOnFailure()
			}

			else -> {
				Preconditions2.illegalState("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}
		return true as Boolean
	}
}
