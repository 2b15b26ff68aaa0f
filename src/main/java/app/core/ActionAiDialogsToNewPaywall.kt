/*
 * Defines a navigation action with one constant resource id and three arguments that are packed
 * into a Bundle on each read of arguments. The scenario string is stored as is, while each context
 * object is stored as Parcelable or Serializable depending on which interface its declared class
 * implements.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R

import java.io.Serializable

public data class ActionAiDialogsToNewPaywall(
    val paywallContext: PaywallContext,
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val aiDialogScenario: String?,
) : NavDirections {
    override val actionId: Int = R.id.action_aiDialogsFragment_to_newPaywallFragment

    /**
     * Each read returns a new Bundle, so edits to one returned Bundle do not show in later reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("aiDialogScenario", aiDialogScenario)
            // Parcelable is tried first, so a class implementing both is stored as Parcelable; the
            // test is on the declared class, so every instance takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                result.putParcelable("paywallContext", paywallContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                result.putSerializable("paywallContext", paywallContext as Serializable)
            } else {
                // In this branch no entry is put under this key.
                ErrorReporter.fail("${PaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                result.putParcelable("aiDialogsPaywallContext", aiDialogsPaywallContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                result.putSerializable("aiDialogsPaywallContext", aiDialogsPaywallContext as Serializable)
            } else {
                ErrorReporter.fail("${AiDialogsPaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String {
        return "ActionAiDialogsFragmentToNewPaywallFragment(paywallContext=$paywallContext, aiDialogsPaywallContext=$aiDialogsPaywallContext, aiDialogScenario=$aiDialogScenario)"
    }
}
