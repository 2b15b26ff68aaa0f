/*
 * Bundles the arguments for one navigation action. The caller supplies a paywall context and an
 * optional dialog id, while the selected topic id and the start place are fixed to -1 and null.
 * The navigation component reads actionId and the arguments Bundle. equals, hashCode and toString
 * cover the same values, but only the two constructor values can differ between instances.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.engbright.R
import java.io.Serializable

class ActionThankYouForSubscribeFragmentToAiDialogsPaywallFragment(
    val paywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?,
) : NavDirections {
    override val actionId: Int = R.id.action_thankYouForSubscribeFragment_to_aiDialogsPaywallFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch is chosen by the declared type rather than by the instance, so this key is
        // written the same way on every call; if the type is neither Parcelable nor Serializable,
        // every read of arguments throws.
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            result.putParcelable("paywallContext", paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            result.putSerializable("paywallContext", paywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("aiDialogId", this.aiDialogId)
        result.putLong("selectedTopicId", -1L)
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", null as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", null as Serializable?)
        }
        return result
    }

    override fun hashCode(): Int {
        var result = paywallContext.hashCode()
        result = 31 * result + (aiDialogId?.hashCode() ?: 0)
        // Long.hashCode of -1 xors the high and low halves, which gives 0, so this step only
        // multiplies the running result by 31.
        result = 31 * result + (-1L).hashCode()
        // placeStartedFrom is always null and adds 0
        result = 31 * result
        return result
    }

    override fun toString(): String =
        "ActionThankYouForSubscribeFragmentToAiDialogsPaywallFragment(paywallContext=$paywallContext, aiDialogId=$aiDialogId, selectedTopicId=-1, placeStartedFrom=null)"

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is ActionThankYouForSubscribeFragmentToAiDialogsPaywallFragment -> false
            paywallContext == other.paywallContext && aiDialogId == other.aiDialogId -> true
            else -> false
        }
}
