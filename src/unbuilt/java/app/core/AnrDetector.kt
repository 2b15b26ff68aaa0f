/*
 * Scans the processes that the ActivityManager reports in an error state. For each one that has
 * this app's uid and is not responding, it captures the main thread's stack as a JSON array of
 * frame strings and sends a report with the process's short message. The last sent stack is kept,
 * so an unchanged stack is not reported twice in a row. Any throwable is passed to CrashReporter
 * instead of escaping.
 */
package app.core

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import org.json.JSONArray
import java.util.concurrent.Executors

object AnrDetector {
    private val reporter = Executors.newSingleThreadScheduledExecutor()
    private var lastStackTrace = ""

    private val appUid = Process.myUid()

    private val detectorTask = com.appsflyer.internal.s(1)

    @JvmStatic
    fun reportCrash(manager: ActivityManager) {
        if (CrashReporter.retainedObjects.contains(AnrDetector::class.java)) return
        try {
            val processes = manager.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || process.uid != appUid) {
                    continue
                }
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace
                val jsonArray = JSONArray()
                stackTrace.forEach {
                    jsonArray.put(it.toString())
                }
                val stackTraceString = jsonArray.toString()
                if (stackTraceString != lastStackTrace && ThreadChecker.isReportable(mainThread)) {
                    lastStackTrace = stackTraceString
                    val context = process.shortMsg
                    ReportBuilder.build(context, stackTraceString).send()
                }
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(AnrDetector::class.java, t)
        }
    }
}
