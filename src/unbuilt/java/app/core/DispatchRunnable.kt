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
 * One Runnable type serves many posted tasks; kind selects the handler and payload must be of the
 * type that handler casts to, or run throws ClassCastException.
 */
public class DispatchRunnable
    (
    public val kind: Int,
    public val payload: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> runFirstVariant()
            1 -> runSecondVariant()
            2 -> runThirdVariant()
            3 -> runFourthVariant()
            4 -> runFifthVariant()
            5 -> runSixthVariant()
            6 -> runSeventhVariant()
            7 -> runEighthVariant()
            8 -> runNinthVariant()
            9 -> runTenthVariant()
            10 -> runEleventhVariant()
            11 -> runTwelfthVariant()
            else -> runThirteenthVariant()
        }
    }

    private fun runFirstVariant() {
        val this__ = payload as TrainingSession
        // The pending count is read before the flag is claimed, so items added after this read are
        // not seen by this run.
        val keepgoing = this__.pendingCount > 0

        // The flag is set even when nothing is pending, so later runs do nothing until it is
        // cleared elsewhere.
        if (this__.flushScheduled.compareAndSet(false, true)) {
            if (keepgoing) {
                this__.scopeHolder.coroutineScope.launch(this__.dispatcher) {
                    this__.flushPending()
                }
            }
        }
    }

    private fun runSecondVariant() {
        val this__ = payload as RuleWebViewActivity
        RuleWebViewActivity.n(this__)
    }

    private fun runThirdVariant() {
        val this__ = payload as Action
        this__.perform()
    }

    private fun runFourthVariant() {
        val this__ = payload as SheetOffsetUpdater
        // Clearing the flag first lets updateOffset schedule the next pass while settling
        // continues.
        this__.scheduled = false
        val behavior = this__.owner as SideSheetBehavior<*>
        val dragHelper = behavior.y
        if (dragHelper != null && dragHelper.continueSettling()) {
            // Still settling, keep monitoring.
            val offset = this__.targetState
            this__.updateOffset(offset)
        } else if (behavior.x == 2) {
            // 2 is the settling state.
            val offset = this__.targetState
            behavior.w(offset)
        }
    }

    private fun runFifthVariant() {
        val this__ = payload as TextInputLayout
        this__.u.requestLayout()
    }

    private fun runSixthVariant() {
        val this__ = payload as SessionLog
        val f = this__.logFile
        // Opening with append set to true adds the header to the end of the existing log instead
        // of overwriting it.
        val fw = FileWriter(f, true)
        val pw = PrintWriter(fw)
        pw.println()
        pw.println("NEW SESSION " + DateFormatter.format(this__.startTime))
        pw.flush()
        // The writer is closed only on success; an exception from the write skips the close.
        pw.close()
    }

    private fun runSeventhVariant() {
        val runnable = payload as ActionInvoker
        runnable()
    }

    private fun runEighthVariant() {
        val runnable = payload as ActionInvoker
        runnable()
    }

    private fun runNinthVariant() {

        val this__ = payload as GlobalLayoutDispatcher

        // Once this class has been recorded by CrashReporter, the pass is skipped entirely.
        if (!CrashReporter.retainedObjects.contains(GlobalLayoutDispatcher::class.java)) {

            try {
                val rootView = KClassMapper.findRootView(this__.activityReference.get())
                val activity = this__.activityReference.get()

                if (activity != null && rootView != null) {
                    val allViews = ViewTreeUtils.collectViews(rootView)

                    for (view in allViews) {

                        if (!SensitiveDataChecker.isSensitive(view)) {

                            val escapedEntry = ViewTreeUtils.textOf(view)
                            // Views with empty text, or text longer than 300 characters, get no
                            // listener.
                            if (escapedEntry.isNotEmpty() && escapedEntry.length <= 300) {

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
                CrashReporter.reportCrash(GlobalLayoutDispatcher::class.java, e)
            }
        }
    }

    private fun runTenthVariant() {
        val this__ = payload as View
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        this__.context.getSystemService(InputMethodManager::class.java)
            .showSoftInput(this__, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun runEleventhVariant() {
        val this__ = payload as VocabularyTestIntroView
        AnimatorUtils.animate(this__.target)
    }

    private fun runTwelfthVariant() {
        val this__ = payload as VocabularyTestIntroFragment
        this__.inputFeedbackManager.clearTouchFeedback(TouchFeedbackStyle.CLICK)
    }

    private fun runThirteenthVariant() {
        val this__ = payload as TaskHost
        (this__.handler as TaskQueue).enqueue {
            this__.runPendingTask()
        }
    }

}
