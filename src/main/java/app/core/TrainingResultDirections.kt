package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.engbright.R

/*
 * The trainings' ways on that the nav graph has no action for: each goes to its destination by the
 * destination's id, with the arguments the destination's Args read.
 */

/** The extra problem round's result (MultiModeDelegate case 1). */
data class ProblemTrainingResultDirections(
    val placeStartedFrom: TrainingTaskPlace,
    val healedWordsCount: Int,
    val problemWordsInTrainingCount: Int,
    val isAdditionalTraining: Boolean,
    val isProgressTraining: Boolean,
) : NavDirections {
    override val actionId = R.id.problemWordsResultFragment
    override val arguments: Bundle
        get() = bundleOf(
            "placeStartedFrom" to placeStartedFrom,
            "healedWordsCount" to healedWordsCount,
            "problemWordsInTrainingCount" to problemWordsInTrainingCount,
            "isAdditionalTraining" to isAdditionalTraining,
            "isProgressTraining" to isProgressTraining,
        )
}

/** One more round of the problem words from their result screen (ProblemResultClickHandler case 0). */
data class ProblemResultNavAction(
    val placeStartedFrom: TrainingTaskPlace,
    val healedWordsCount: Int,
    val problemWordsInTrainingCount: Int,
    val isAdditionalTraining: Boolean,
    val isProgressTraining: Boolean,
) : NavDirections {
    override val actionId = R.id.additionalProblemTrainingFragment
    override val arguments: Bundle
        get() = bundleOf(
            "placeStartedFrom" to placeStartedFrom,
            "healedWordsCount" to healedWordsCount,
            "problemWordsInTrainingCount" to problemWordsInTrainingCount,
            "isAdditionalTraining" to isAdditionalTraining,
            "isProgressTraining" to isProgressTraining,
        )
}
