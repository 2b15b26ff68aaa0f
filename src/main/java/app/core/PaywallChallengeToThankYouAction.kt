/*
 * Navigation action from the paywall challenge screen to the thank-you-for-subscribing screen. It
 * carries two paywall contexts and an optional dialog id as the destination's arguments. The
 * bundle is built afresh each time arguments is read. selectedTopicId is always -1, so it appears
 * in the bundle, the hash and the text form but is never compared in equals.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R
import java.io.Serializable

class PaywallChallengeToThankYouAction(
    val paywallContext: PaywallContext,
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?
) : NavDirections {
    /**
     * The navigation graph's action id for this transition; the NavController resolves the
     * destination from it.
     */
    override val actionId: Int
        get() = R.id.action_paywallChallengeFragment_to_thankYouForSubscribeFragment

    /**
     * Each context is put as Parcelable if its class implements it, otherwise as Serializable; if
     * neither applies, an error is reported (ErrorReporter throws).
     */
    override val arguments: Bundle
        get() {
        val bundle = Bundle()
        // The check is on the declared class, not the runtime object, so every instance takes the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            bundle.putParcelable("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            bundle.putSerializable("paywallContext", this.paywallContext)
        } else {
            ErrorReporter.unsupported(
                PaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            bundle.putParcelable("aiDialogsPaywallContext", this.aiDialogsPaywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            bundle.putSerializable("aiDialogsPaywallContext", this.aiDialogsPaywallContext)
        } else {
            ErrorReporter.unsupported(
                AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A null aiDialogId is stored as a null string under its key.
        bundle.putString("aiDialogId", this.aiDialogId)
        // selectedTopicId is not a constructor value; every bundle carries -1.
        bundle.putLong("selectedTopicId", -1L)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means an instance of a subclass never equals an instance of this
        // class.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as PaywallChallengeToThankYouAction
        if (this.paywallContext != that.paywallContext) {
            return false
        }
        if (this.aiDialogsPaywallContext != that.aiDialogsPaywallContext) {
            return false
        }
        return this.aiDialogId == that.aiDialogId
    }

    override fun hashCode(): Int {
        var result: Int
        // Combines the fields with 31 in declaration order. A null aiDialogId contributes 0, and
        // the hash of the constant -1L is folded in last.
        result = ((this.paywallContext.hashCode() * 31 + this.aiDialogsPaywallContext.hashCode()) * 31 +
                (if (this.aiDialogId == null) 0 else this.aiDialogId.hashCode())) * 31 +
                (-1L).hashCode()
        return result
    }

    override fun toString(): String {
        val sb2 = StringBuilder()
        // The text names the action rather than the class and shows selectedTopicId as -1.
        sb2.append("ActionPaywallChallengeFragmentToThankYouForSubscribeFragment(")
        sb2.append("paywallContext=")
        sb2.append(this.paywallContext)
        sb2.append(", aiDialogsPaywallContext=")
        sb2.append(this.aiDialogsPaywallContext)
        sb2.append(", aiDialogId=")
        sb2.append(this.aiDialogId)
        sb2.append(", selectedTopicId=")
        sb2.append(-1)
        sb2.append(")")
        return sb2.toString()
    }
}
