/*
 * Two NavDirections that carry the same five values under the same keys: one goes from the extra
 * problem round to its result screen and the other goes back. This lets those values pass between
 * the two screens unchanged, round after round. Each uses a nav graph action id, so that action's
 * nav options apply when navigating, and each getter builds a new Bundle on every read.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.engbright.R

/*
 * The extra problem round's ways on, by the nav graph's actions, with the arguments the
 * destination's Args read.
 */

/** The extra problem round's result (MultiModeDelegate case 1); the finished round leaves the back stack. */
data class ProblemTrainingResultDirections(
    val placeStartedFrom: TrainingTaskPlace,
    val healedWordsCount: Int,
    val problemWordsInTrainingCount: Int,
    val isAdditionalTraining: Boolean,
    val isProgressTraining: Boolean,
) : NavDirections {
    override val actionId = R.id.action_additionalProblemTrainingFragment_to_problemWordsResultFragment
    /**
     * The keys must match the result screen's argument names exactly; bundleOf throws
     * IllegalArgumentException for a value type a Bundle cannot hold.
     */
    override val arguments: Bundle
        get() = bundleOf(
            "placeStartedFrom" to placeStartedFrom,
            "healedWordsCount" to healedWordsCount,
            "problemWordsInTrainingCount" to problemWordsInTrainingCount,
            "isAdditionalTraining" to isAdditionalTraining,
            "isProgressTraining" to isProgressTraining,
        )
}

/** One more round of the problem words from their result screen (ProblemResultClickHandler case 0), which leaves the back stack. */
data class ProblemResultNavAction(
    val placeStartedFrom: TrainingTaskPlace,
    val healedWordsCount: Int,
    val problemWordsInTrainingCount: Int,
    val isAdditionalTraining: Boolean,
    val isProgressTraining: Boolean,
) : NavDirections {
    override val actionId = R.id.action_problemWordsResultFragment_to_additionalProblemTrainingFragment
    /**
     * Uses the same keys as ProblemTrainingResultDirections, so the round gets back the values the
     * result screen was given whenever the caller passes them on.
     */
    override val arguments: Bundle
        get() = bundleOf(
            "placeStartedFrom" to placeStartedFrom,
            "healedWordsCount" to healedWordsCount,
            "problemWordsInTrainingCount" to problemWordsInTrainingCount,
            "isAdditionalTraining" to isAdditionalTraining,
            "isProgressTraining" to isProgressTraining,
        )
}
