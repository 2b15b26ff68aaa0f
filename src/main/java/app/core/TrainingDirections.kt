/*
 * Each class is a NavDirections value. Its actionId names the screen to open, and its arguments
 * getter packs the constructor values into a Bundle under keys that the destination reads by name,
 * so each key must match the destination's argument name exactly. NavController.navigate takes one
 * of these values and uses both parts together. Because they are data classes, two directions
 * built from the same values are equal.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.level_topics.LevelTopicsPagerAdapter
import com.engbright.R

/*
 * The training tab's routes that the nav graph has no action for: each goes to its destination by
 * the destination's id, with the arguments the destination's Args read.
 */

/** The learn task before any words are chosen: choose words. */
data class TrainingToTaskDirections(val placeStartedFrom: TrainingTaskPlace, val selectedTopicId: Long, val isFromAdditionalTask: Boolean) : NavDirections {
    /**
     * This is a destination id, not an action id: navigation finds no action under it, so it opens
     * the destination itself without any nav options that an action would carry.
     */
    override val actionId = R.id.chooseWordsFragment
    /**
     * This is a getter rather than a stored Bundle, so every read builds a new Bundle from the
     * current values and no Bundle is shared between navigations.
     */
    override val arguments: Bundle
        get() = bundleOf("placeStartedFrom" to placeStartedFrom, "selectedTopicId" to selectedTopicId, "isFromAdditionalTask" to isFromAdditionalTask)
}

/** The problem words task. */
data class TrainingToProblemDirections(val placeStartedFrom: TrainingTaskPlace) : NavDirections {
    override val actionId = R.id.problemWordFragment
    override val arguments: Bundle get() = bundleOf("placeStartedFrom" to placeStartedFrom)
}

/** The fast brain task. */
data class TrainingToTrainDirections2(val placeStartedFrom: TrainingTaskPlace) : NavDirections {
    override val actionId = R.id.fastBrainFragment
    override val arguments: Bundle get() = bundleOf("placeStartedFrom" to placeStartedFrom)
}

/** The fast brain extra task. */
data class ActionTrainingToAdditionalTrain(val placeStartedFrom: TrainingTaskPlace) : NavDirections {
    override val actionId = R.id.additionalFastBrainFragment
    override val arguments: Bundle get() = bundleOf("placeStartedFrom" to placeStartedFrom)
}

/** The translation practice extra task. */
data class TrainingToTranslationDirections(val placeStartedFrom: TrainingTaskPlace) : NavDirections {
    override val actionId = R.id.translationPracticeIntroFragment
    override val arguments: Bundle get() = bundleOf("placeStartedFrom" to placeStartedFrom)
}

/** The topics row: the level and topics screen on the given tab. */
data class TrainingToLevelTopics(val screenOpenedFrom: AppEvent.LevelAndTopicsChangeSourceScreen, val openedTab: LevelTopicsPagerAdapter.LevelTopicsItem) : NavDirections {
    override val actionId = R.id.levelTopicsFragment
    /**
     * bundleOf throws IllegalArgumentException for a value it cannot store, so both the screen
     * enum and the pager item must be of a type a Bundle can hold, such as Parcelable or
     * Serializable.
     */
    override val arguments: Bundle get() = bundleOf("screenOpenedFrom" to screenOpenedFrom, "openedTab" to openedTab)
}
