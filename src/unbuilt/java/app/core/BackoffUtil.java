/*
 * Static helpers: computeNextRunTime picks the next run time in milliseconds from override, retry
 * and periodic inputs, and newStateHolder builds an InputMode.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public abstract class BackoffUtil {

	public static final int DEFAULT_VALUE = 0;

	public static long computeNextRunTime(
		boolean isRunAttemptCountSet,
		int runAttemptCount,
		int backoffPolicy,
		long initialBackoffMs,
		long lastRunTime,
		int flexMode,
		boolean isPeriodic,
		long periodIntervalMs,
		long flexIntervalMs,
		long flexTimeMs,
		long nextEarliestRuntimeOverride) {
		long candidate;
		if (backoffPolicy == 0) {
			throw null;
		}
		if (nextEarliestRuntimeOverride != Long.MAX_VALUE && isPeriodic) {
			if (flexMode == 0) return nextEarliestRuntimeOverride;
			// A flexible periodic override is pushed to at least 900000 ms after the last run:
			// last 0 and override 500000 give 900000.
			candidate = lastRunTime + 900000L;
			return (candidate > nextEarliestRuntimeOverride) ? candidate : nextEarliestRuntimeOverride;
		} else if (isRunAttemptCountSet) {
			// Policy 2 grows linearly and the others exponentially. With initialBackoffMs 30000
			// and runAttemptCount 3, linear gives 90000 and exponential gives 30000·2² = 120000;
			// both are capped at 18000000.
			candidate = backoffPolicy == 2
				? (long) (runAttemptCount * initialBackoffMs)
				: (long) Math.scalb(initialBackoffMs, runAttemptCount - 1);
			if (candidate > 18000000L) {
				candidate = 18000000L;
			}
			return lastRunTime + candidate;
		} else if (isPeriodic) {
			candidate = flexMode == 0 ? lastRunTime + periodIntervalMs : lastRunTime + flexTimeMs;
			// With flexMode 0 and unequal flex values, the difference is added: last 0, period
			// 60000, flexTime 60000 and flexInterval 20000 give 100000.
			return (flexTimeMs == flexIntervalMs || flexMode != 0) ? candidate : candidate + (flexTimeMs - flexIntervalMs);
		} else if (lastRunTime == -1) {
			// A non-periodic job with lastRunTime -1 gets the largest possible time.
			return Long.MAX_VALUE;
		} else {
			return lastRunTime + periodIntervalMs;
		}
	}

	public static final InputMode newStateHolder(
		androidx.fragment.app.l owner,
		KClassRef viewModelClass,
		Function0 storeProducer,
		Function0 extrasProducer,
		Function0 defaultProvider) {
		// defaultProvider is passed before extrasProducer, the reverse of this method's parameter
		// order.
		return new InputMode(viewModelClass, storeProducer, defaultProvider, extrasProducer);
	}

}
