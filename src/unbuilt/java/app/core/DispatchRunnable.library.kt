// The kinds of the R8-merged DispatchRunnable from library code (Caltalia rule page, Material side sheet and text field, session log, task queue): they go back into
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
 * Runs one deferred action picked by kind, casting payload to the type that action needs. The
 * actions call a static method on RuleWebViewActivity, continue a side sheet's settle pass,
 * request layout on a view held by a TextInputLayout, append a session header to a log file, or
 * queue a pending task on a task host.
 */
class DispatchRunnableLibraryParts(val kind: Int, val payload: Any) {
    fun run() {
        // Any kind other than 1, 3, 4 and 5, including 0 and 2, lands in runThirteenthVariant, so
        // payload must then be a TaskHost or the cast throws ClassCastException.
        when (kind) {
            1 -> runSecondVariant()
            3 -> runFourthVariant()
            4 -> runFifthVariant()
            5 -> runSixthVariant()
            else -> runThirteenthVariant()
        }
    }

    private fun runSecondVariant() {
        val this__ = payload as RuleWebViewActivity
        RuleWebViewActivity.n(this__)
    }

    private fun runFourthVariant() {
        val this__ = payload as SheetOffsetUpdater
        // Clearing the flag first lets updateOffset schedule the next pass while settling
        // continues.
        this__.scheduled = false
        val behavior = this__.owner as SideSheetBehavior<*>
        val dragHelper = behavior.y
        // A null drag helper skips the settling check and goes straight to the state test below.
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
        // A blank line is printed first, so each session header stands apart from the previous
        // session's entries.
        pw.println("NEW SESSION " + DateFormatter.format(this__.startTime))
        pw.flush()
        // The writer is closed only on success; an exception from the write skips the close.
        pw.close()
    }

    private fun runThirteenthVariant() {
        val this__ = payload as TaskHost
        (this__.handler as TaskQueue).enqueue {
            this__.runPendingTask()
        }
    }

}
