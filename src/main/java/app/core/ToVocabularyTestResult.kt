/*
 * A navigation action object: NavController reads its actionId and arguments to move from the
 * vocabulary test to its result screen.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragmentArgs
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultModel
import com.engbright.R

/** The vocabulary test's way to its result screen, with the result model as the "model" argument. */
data class ToVocabularyTestResult(val model: VocabularyTestResultModel) : NavDirections {
    override val actionId: Int
        get() = R.id.action_vocabularyTestFragment_to_vocabularyTestResultFragment

    /**
     * Rebuilt on every read; the !! throws NullPointerException if toBundle returns null.
     */
    override val arguments: Bundle
        get() = VocabularyTestResultFragmentArgs(model).toBundle()!!
}
