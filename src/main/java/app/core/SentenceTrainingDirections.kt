/*
 * Each direction names the destination's own id as its action, so navigating with it goes straight
 * to that destination. The arguments bundle is rebuilt on every read, under the keys the
 * destination's Args read. Data-class equality compares the three values.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.engbright.R

/*
 * The sentence trainings' routes that the nav graph has no action for: each goes to its destination
 * by the destination's id, with the arguments the destination's Args read.
 */

/** Practice more after a words-in-sentences training: its intro again. */
data class IntermediateToWordsInSentencesIntro(val placeStartedFrom: TrainingTaskPlace, val selectedTopicId: Long, val wordsTrainedCount: Int) : NavDirections {
    override val actionId = R.id.wordsInSentencesIntroFragment
    override val arguments: Bundle
        get() = bundleOf("placeStartedFrom" to placeStartedFrom, "selectedTopicId" to selectedTopicId, "wordsTrainedCount" to wordsTrainedCount)
}
