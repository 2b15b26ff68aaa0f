/*
 * Packs the arguments for the navigation action from the AI dialogs paywall screen to the
 * thank-you screen. The Navigation component reads actionId and the arguments Bundle, and this
 * class fills that Bundle from its four properties each time it is read. Two instances are equal
 * only when all four properties match, and hashCode combines the same four.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.engbright.R
import java.io.Serializable

class ActionAiDialogsPaywallToThankYouDirections(
    val paywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?,
    val selectedTopicId: Long,
    val placeStartedFrom: TrainingTaskPlace?
) : NavDirections {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionAiDialogsPaywallToThankYouDirections) {
            return false
        }
        if (paywallContext != other.paywallContext) {
            return false
        }
        if (aiDialogId != other.aiDialogId) {
            return false
        }
        if (selectedTopicId != other.selectedTopicId) {
            return false
        }
        if (placeStartedFrom != other.placeStartedFrom) {
            return false
        }
        return true
    }

    override val actionId: Int = R.id.action_aiDialogsPaywallFragment_to_aiDialogsThankYouFragment

    /**
     * The Bundle keys are the argument names the destination reads.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putLong("selectedTopicId", selectedTopicId)
        when {
            // The checks test the declared type, not the value, so a null placeStartedFrom is
            // still stored, as a null entry under its key. If TrainingTaskPlace were neither
            // Parcelable nor Serializable, the key would simply be left out.
            Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) -> putParcelable("placeStartedFrom", placeStartedFrom as Parcelable?)
            Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) -> putSerializable("placeStartedFrom", placeStartedFrom as Serializable?)
        }
        when {
            // Unlike placeStartedFrom, a paywallContext type that cannot go into a Bundle throws
            // instead of being skipped.
            Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) -> putParcelable("paywallContext", paywallContext as Parcelable)
            Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) -> putSerializable("paywallContext", paywallContext as Serializable)
            else -> throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        putString("aiDialogId", aiDialogId)
    }

    /**
     * Each step multiplies by 31 before adding the next field, so the order of the fields changes
     * the result.
     */
    override fun hashCode(): Int {
        var result = paywallContext.hashCode()
        result = 31 * result + aiDialogId.hashCode()
        result = 31 * result + selectedTopicId.hashCode()
        result = 31 * result + (placeStartedFrom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionAiDialogsPaywallFragmentToAiDialogsThankYouFragment(" +
                "paywallContext=$paywallContext, " +
                "aiDialogId=$aiDialogId, " +
                "selectedTopicId=$selectedTopicId, " +
                "placeStartedFrom=$placeStartedFrom)"
    }
}
