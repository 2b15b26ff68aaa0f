/*
 * Describes one navigation action from the new paywall screen to the AI dialogs paywall screen. It
 * packs the action's arguments into a Bundle for the Navigation component. The getter builds a
 * fresh Bundle on every read, keyed by the property names.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.engbright.R
import java.io.Serializable

data class ActionNewPaywallFragmentToAiDialogsPaywallFragment(
    val paywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?,
    val selectedTopicId: Long = -1L,
    val placeStartedFrom: TrainingTaskPlace? = null,
) : NavDirections {
    override val actionId = R.id.action_newPaywallFragment_to_aiDialogsPaywallFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The argument's class decides the Bundle entry type, and Parcelable is checked before
            // Serializable. If the class is neither, ErrorReporter.fail is called and this getter
            // adds no paywallContext entry.
            if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                result.putParcelable("paywallContext", this.paywallContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                result.putSerializable("paywallContext", this.paywallContext as Serializable)
            } else {
                ErrorReporter.fail(
                    AiDialogsPaywallContext::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putString("aiDialogId", this.aiDialogId)
            result.putLong("selectedTopicId", this.selectedTopicId)
            // Makes the same choice for placeStartedFrom, but a type that is neither is skipped
            // with no report. When a branch matches, a null value is still stored under its key.
            if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable?)
            }
            return result
        }
}
