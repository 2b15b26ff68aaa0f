/*
 * Runs a submitted task on the next draw of the activity's decor view, then unregisters itself.
 * execute stores the task and requests a redraw, or posts to the next animation frame if no draw
 * listener is attached. onDraw runs the task. Once the fully-drawn reporter is ready, or a
 * deadline passes, it clears the flag and posts run, which removes the listener.
 */
package app.core

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.TimeUnit

internal class ViewDrawExecutor(
    private val activity: LifecycleOwner2
) : DrawExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    /**
     * The deadline is fixed at construction as 10 seconds after creation in uptime milliseconds.
     * Past it, onDraw detaches even if no task is pending.
     */
    private val deadline: Long = SystemClock.uptimeMillis() + TimeUnit.MILLISECONDS
        .convert(10, TimeUnit.SECONDS)

    private var pendingRunnable: Runnable? = null
    private var listenerAttached = false

    fun attachTo(view: View) {
        if (!listenerAttached) {
            listenerAttached = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        pendingRunnable = runnable
        val view = activity.window.decorView
        if (listenerAttached) {
            // invalidate may only be called on the main thread, so other threads use
            // postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.invalidate()
            } else {
                view.postInvalidate()
            }
        } else {
            view.postOnAnimation(com.appsflyer.a(12, this))
        }
    }

    override fun onDraw() {
        val runnable = pendingRunnable
        when {
            runnable != null -> {
                runnable.run()
                pendingRunnable = null
                val fullyDrawnReporter = activity.fullyDrawnReporter
                val reportNow: Boolean
                synchronized(fullyDrawnReporter.lock) {
                    reportNow = fullyDrawnReporter.isReady
                }
                if (reportNow) {
                    listenerAttached = false
                    // A draw listener cannot be removed while draw listeners are being dispatched,
                    // so the removal is posted to run later.
                    activity.window.decorView.post(this)
                }
            }
            SystemClock.uptimeMillis() > deadline -> {
                listenerAttached = false
                activity.window.decorView.post(this)
            }
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
