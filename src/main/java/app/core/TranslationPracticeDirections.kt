/*
 * Declares two NavDirections data classes whose actionId is a destination id, so navigating with
 * them goes straight to that screen. Both build the same two-key bundle.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.engbright.R

/*
 * The translation practice's routes that the nav graph has no action for: each goes to its
 * destination by the destination's id, with the arguments the destination's Args read.
 */

/** The intro's start: the practice on the sentences stored for the topic. */
data class TranslationPracticeIntroToTraining(val placeStartedFrom: TrainingTaskPlace, val selectedTopicId: Long) : NavDirections {
    override val actionId = R.id.translationPracticeTrainingFragment
    /**
     * A getter, so each read builds a fresh Bundle. The keys must match the names the destination
     * reads, and the place goes in as a Parcelable.
     */
    override val arguments: Bundle get() = bundleOf("placeStartedFrom" to placeStartedFrom, "selectedTopicId" to selectedTopicId)
}

/** The practice's end (EventHandler's ScreenEvent): its result, in place of the practice. */
data class TranslationPracticeToResult(val placeStartedFrom: TrainingTaskPlace, val selectedTopicId: Long) : NavDirections {
    /**
     * Same arguments as the intro's route, so the result screen sees the same topic and origin.
     */
    override val actionId = R.id.translationPracticeResultFragment
    override val arguments: Bundle get() = bundleOf("placeStartedFrom" to placeStartedFrom, "selectedTopicId" to selectedTopicId)
}
