/*
 * Records the uptime of the first start call in the process; later calls leave it untouched, so
 * the value marks the earliest launch.
 */
package app.core

import android.os.SystemClock

/**
 * Start of a launch through the splash screen: notes, once per process, when the first start
 * began (uptime in milliseconds; 0 until then).
 */
object StartAppHelper {
    @JvmStatic
    var startedAtUptimeMillis = 0L
        private set

    @JvmStatic
    fun start() {
        if (startedAtUptimeMillis == 0L) {
            startedAtUptimeMillis = SystemClock.uptimeMillis()
        }
    }
}
