/*
 * Describes the move from the trial info screen to the paywall challenge screen, carrying the same
 * two contexts and dialog id plus an optional topic id. Both contexts are stored just as in the
 * previous action, choosing Parcelable or Serializable from each declared class. The two plain
 * values go in last, after the dialog context has been handled.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R
import java.io.Serializable

/**
 * selectedTopicId is -1L when the caller passes none; it is stored with putLong, so the receiver
 * reads a primitive long, never null.
 */
data class ActionTrialInfoFragmentToPaywallChallengeFragment(
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val paywallContext: PaywallContext,
    val aiDialogId: String?,
    val selectedTopicId: Long = -1L
) : NavDirections {
    override val actionId: Int = R.id.action_trialInfoFragment_to_paywallChallengeFragment

    /**
     * Here aiDialogId and selectedTopicId are added only after the dialog context succeeds, so a
     * failure throws before they are written.
     */
    override val arguments: Bundle
        get() {
        val arguments = Bundle()
        // The branch is decided from the class, not the instance, so it is fixed for all calls; a
        // class that implements neither interface leaves paywallContext out without any report.
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            arguments.putParcelable("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            arguments.putSerializable("paywallContext", this.paywallContext as Serializable)
        }

        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            arguments.putParcelable(
                "aiDialogsPaywallContext",
                this.aiDialogsPaywallContext as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            arguments.putSerializable(
                "aiDialogsPaywallContext",
                this.aiDialogsPaywallContext as Serializable
            )
        } else {
            // Reports the misconfiguration (ErrorReporter throws), so no arguments are returned.
            ErrorReporter.reportError(
                AiDialogsPaywallContext::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A null aiDialogId is stored as a present key with a null value, not omitted.
        arguments.putString("aiDialogId", this.aiDialogId)
        arguments.putLong("selectedTopicId", this.selectedTopicId)
        return arguments
    }
}
