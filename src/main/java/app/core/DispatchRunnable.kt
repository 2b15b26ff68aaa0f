/*
 * Runs one of two UI actions picked by an integer kind, casting the untyped payload to the type
 * that action needs; kinds without a branch do nothing.
 */
package app.core

import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment

public class DispatchRunnable
    (
    public val kind: Int,
    public val payload: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            10 -> runEleventhVariant()
            11 -> runTwelfthVariant()
            // The other kinds wait in DispatchRunnable.screens.kt and DispatchRunnable.library.kt.
            else -> Unit
        }
    }

    private fun runEleventhVariant() {
        // A payload of any other type makes this cast throw ClassCastException.
        val this__ = payload as VocabularyTestIntroBinding
        AnimatorUtils.animate(this__.titleText)
    }

    private fun runTwelfthVariant() {
        val this__ = payload as VocabularyTestIntroFragment
        this__.inputFeedbackManager.clearTouchFeedback(TouchFeedbackStyle.CLICK)
    }
}
