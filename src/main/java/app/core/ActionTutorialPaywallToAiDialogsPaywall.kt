/*
 * Describes the navigation step from the tutorial paywall to the AI dialogs paywall. It holds the
 * destination's arguments, packs them into a Bundle under fixed keys for the navigation component,
 * and compares instances by those same values. The Bundle also carries an aiDialogId key that is
 * always null, and hashCode mixes in that null slot in the same order as the keys.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.engbright.R
import java.io.Serializable

class ActionTutorialPaywallToAiDialogsPaywall(
    val paywallContext: AiDialogsPaywallContext,
    val selectedTopicId: Long,
    val placeStartedFrom: TrainingTaskPlace?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_tutorialPaywallFragment_to_aiDialogsPaywallFragment

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not on the runtime value, so Parcelable
            // wins whenever the type implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                result.putParcelable("paywallContext", paywallContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                result.putSerializable("paywallContext", paywallContext as Serializable)
            } else {
                throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // No constructor parameter feeds aiDialogId, so this key always holds null.
            result.putString("aiDialogId", null as kotlin.String?)
            result.putLong("selectedTopicId", selectedTopicId)
            // Unlike paywallContext, a type that is neither Parcelable nor Serializable leaves
            // this key unwritten instead of throwing. A null place is stored as null.
            if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                result.putParcelable("placeStartedFrom", placeStartedFrom as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                result.putSerializable("placeStartedFrom", placeStartedFrom as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an exact class match can be equal, so subclasses never compare equal.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ActionTutorialPaywallToAiDialogsPaywall

        if (paywallContext != other.paywallContext) {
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

    override fun hashCode(): Int {
        var result = paywallContext.hashCode()
        // The null id always adds 0, so this step only multiplies by 31. For example, a context
        // hash of 2 becomes 62.
        result = 31 * result + ((null as kotlin.String?)?.hashCode() ?: 0)
        result = 31 * result + selectedTopicId.hashCode()
        result = 31 * result + (placeStartedFrom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionTutorialPaywallFragmentToAiDialogsPaywallFragment(paywallContext=$paywallContext, aiDialogId=null, selectedTopicId=$selectedTopicId, placeStartedFrom=$placeStartedFrom)"
    }
}
