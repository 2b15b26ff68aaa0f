// The kinds of the R8-merged DispatchRunnable for screens not built yet (training session, actions, layout and keyboard helpers): they go back into
// DispatchRunnable.run when those classes come in. Out of the build.
package app.core

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.caltalia.sdk.internal.presentation.rule.RuleWebViewActivity
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.io.FileWriter
import java.io.PrintWriter
import kotlinx.coroutines.launch

/**
 * Each kind calls one private method, which casts payload to the type it needs. Kinds not listed
 * here (1, 3, 4, 5 and anything above 9) fall through the when and do nothing. A payload of the
 * wrong type throws ClassCastException.
 */
class DispatchRunnableScreenParts(val kind: Int, val payload: Any) {
    fun run() {
        when (kind) {
            0 -> runFirstVariant()
            2 -> runThirdVariant()
            6 -> runSeventhVariant()
            7 -> runEighthVariant()
            8 -> runNinthVariant()
            9 -> runTenthVariant()
        }
    }

    /**
     * Nothing is launched unless this call is the one that switches flushScheduled from false to
     * true and work was pending when counted.
     */
    private fun runFirstVariant() {
        val this__ = payload as TrainingSession
        // The pending count is read before the flag is claimed, so items added after this read are
        // not seen by this run.
        val keepgoing = this__.pendingCount > 0

        // The flag is set even when nothing is pending, so later runs do nothing until it is
        // cleared elsewhere.
        if (this__.flushScheduled.compareAndSet(false, true)) {
            if (keepgoing) {
                // flushPending runs later on the session's dispatcher inside the holder's scope,
                // so run returns before the flush happens.
                this__.scopeHolder.coroutineScope.launch(this__.dispatcher) {
                    this__.flushPending()
                }
            }
        }
    }

    private fun runThirdVariant() {
        val this__ = payload as Action
        this__.perform()
    }

    /**
     * Kinds 6 and 7 behave the same: each invokes the payload as a function.
     */
    private fun runSeventhVariant() {
        val runnable = payload as ActionInvoker
        runnable()
    }

    private fun runEighthVariant() {
        val runnable = payload as ActionInvoker
        runnable()
    }

    private fun runNinthVariant() {

        // The payload's activity reference is read twice below, once for the root view and once
        // for the activity. Both reads must be non-null for the pass to go on.
        val this__ = payload as GlobalLayoutDispatcher

        // Once this class has been recorded by CrashReporter, the pass is skipped entirely.
        if (!CrashReporter.retainedObjects.contains(GlobalLayoutDispatcher::class.java)) {

            try {
                val rootView = KClassMapper.findRootView(this__.activityReference.get())
                val activity = this__.activityReference.get()

                if (activity != null && rootView != null) {
                    // Each collected view is checked on its own, so one skipped view does not stop
                    // listeners from being attached to the others.
                    val allViews = ViewTreeUtils.collectViews(rootView)

                    for (view in allViews) {

                        if (!SensitiveDataChecker.isSensitive(view)) {

                            val escapedEntry = ViewTreeUtils.textOf(view)
                            // Views with empty text, or text longer than 300 characters, get no
                            // listener.
                            if (escapedEntry.isNotEmpty() && escapedEntry.length <= 300) {

                                // The activity's localClassName is passed with each view and the
                                // root, so the listener knows which screen it belongs to.
                                ClickListenerAttacher.attach(
                                    view,
                                    rootView,
                                    activity.localClassName,
                                )
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            } catch (e: Throwable) {
                // Only Throwables that are not Exceptions, such as Errors, reach this point.
                // Ordinary exceptions are swallowed by the empty catch above without any report.
                CrashReporter.reportCrash(GlobalLayoutDispatcher::class.java, e)
            }
        }
    }

    private fun runTenthVariant() {
        // Any View works here, because its own context supplies the InputMethodManager that
        // receives the request.
        val this__ = payload as View
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        this__.context.getSystemService(InputMethodManager::class.java)
            .showSoftInput(this__, InputMethodManager.SHOW_IMPLICIT)
    }

}
