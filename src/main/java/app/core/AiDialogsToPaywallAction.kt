/*
 * Implements NavDirections for one navigation action, giving its action id and an argument Bundle
 * built anew on each read. Only paywallContext and aiDialogId vary; selectedTopicId is always -1
 * and placeStartedFrom always null, and equals, hashCode and toString follow that same split.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.engbright.R
import java.io.Serializable

class AiDialogsToPaywallAction(
    val paywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?
) : NavDirections {

    override val arguments: Bundle
        get() = with(Bundle()) {
            // The test is on the declared type, so every instance takes the same branch; a type
            // that is both Parcelable and Serializable is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                putParcelable("paywallContext", paywallContext as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                putSerializable("paywallContext", paywallContext as Serializable?)
            } else {
                // A context type that is neither Parcelable nor Serializable is reported (ErrorReporter
                // throws).
                ErrorReporter.report(
                    AiDialogsPaywallContext::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum.")
                )
            }

            putString("aiDialogId", aiDialogId)
            putLong("selectedTopicId", -1)
            // If TrainingTaskPlace is neither, the key is left out and nothing is reported.
            if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                putParcelable("placeStartedFrom", null as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                putSerializable("placeStartedFrom", null as Serializable?)
            }
            this
        }

    override val actionId: Int
        get() = R.id.action_aiDialogsFragment_to_aiDialogsPaywallFragment

    /**
     * Only the two varying properties are compared, since the other arguments are constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiDialogsToPaywallAction || paywallContext != other.paywallContext || aiDialogId != other.aiDialogId) {
            return false
        }
        return true
    }

    /**
     * (-1L).hashCode() is 0, so the fixed selectedTopicId adds nothing before the last multiply by
     * 31; e.g. a null aiDialogId gives 31*31*31*paywallContext.hashCode().
     */
    override fun hashCode(): Int {
        return 31 * (
                31 * (
                        31 * (31 * 0 +
                                paywallContext.hashCode()) +
                                (aiDialogId?.hashCode() ?: 0)) +
                        (-1L).hashCode())
    }

    override fun toString(): String {
        return "ActionAiDialogsFragmentToAiDialogsPaywallFragment(" +
                "paywallContext=" + paywallContext +
                ", aiDialogId=" + aiDialogId +
                ", selectedTopicId=-1" +
                ", placeStartedFrom=null)"
    }
}
