package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R
import java.io.Serializable

/**
 * Navigation action to the trial info screen; getArguments reports an AiDialogsPaywallContext that
 * can be neither parcelled nor serialized.
 */
data class ActionAiDialogsFragmentToTrialInfoFragment(
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val paywallContext: PaywallContext,
    val aiDialogId: String?
) : NavDirections {
    override val actionId: Int get() = R.id.action_aiDialogsFragment_to_trialInfoFragment

    /**
     * Keys must match the argument names the destination reads back from the bundle.
     */
    override val arguments: Bundle get() {
        val arguments = Bundle()
        // If PaywallContext is neither Parcelable nor Serializable it is silently left out, unlike
        // the dialog context below.
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            arguments.putParcelable("paywallContext", paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            arguments.putSerializable("paywallContext", paywallContext as Serializable)
        }
        // A null aiDialogId is stored as a null string under the key.
        arguments.putString("aiDialogId", aiDialogId)
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            arguments.putParcelable(
                "aiDialogsPaywallContext",
                aiDialogsPaywallContext as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            arguments.putSerializable(
                "aiDialogsPaywallContext",
                aiDialogsPaywallContext as Serializable
            )
        } else {
            // The error is reported (ErrorReporter throws).
            ErrorReporter.reportError(
                AiDialogsPaywallContext::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return arguments
    }
}
