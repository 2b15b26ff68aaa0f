/*
 * Holds the three navigation arguments of the trial info screen and moves them in and out of a
 * Bundle or a SavedStateHandle under the keys paywallContext, aiDialogId and
 * aiDialogsPaywallContext, so writers and readers must agree on those keys. For each object type,
 * a runtime check picks Parcelable storage before Serializable; an enum type, being Serializable
 * in Java, takes the second branch. On reading, aiDialogsPaywallContext is required, while
 * paywallContext falls back to ONBOADRING and aiDialogId to null when absent. A present key
 * holding null throws for either context.
 */
package com.daldano.presentation.new_onboarding.trial_info

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import java.io.Serializable

/**
 * Declaration order matters: fromBundle and fromSavedStateHandle call the constructor
 * positionally, with the required context first.
 */
data class TrialInfoFragmentArgs(
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val paywallContext: PaywallContext = PaywallContext.ONBOADRING,
    val aiDialogId: String? = null
) : NavArgs {
    /**
     * Writes every field, aiDialogId included even when null. Example: args with only the required
     * context set produce a Bundle holding that context, ONBOADRING under paywallContext and a
     * null aiDialogId.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // If PaywallContext were neither Parcelable nor Serializable, this key would be left out,
        // and reading would then fall back to the default instead of failing.
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            __result.putParcelable("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            __result.putSerializable("paywallContext", this.paywallContext as Serializable)
        }
        __result.putString("aiDialogId", this.aiDialogId)
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.putParcelable(
                "aiDialogsPaywallContext",
                this.aiDialogsPaywallContext as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.putSerializable(
                "aiDialogsPaywallContext",
                this.aiDialogsPaywallContext as Serializable
            )
        } else {
            // Unlike paywallContext, a type that can't be stored here throws rather than being
            // skipped, because this argument has no default to fall back on.
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Mirrors toBundle key by key, for places where arguments are held in a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            __result.set("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            __result.set("paywallContext", this.paywallContext as Serializable)
        }
        // A null aiDialogId is stored as a present key, which fromSavedStateHandle reads back as
        // null.
        __result.set("aiDialogId", this.aiDialogId)
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.set("aiDialogsPaywallContext",
                this.aiDialogsPaywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.set("aiDialogsPaywallContext",
                this.aiDialogsPaywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrialInfoFragmentArgs {
            // Set before any read so that Parcelable values of the app's own classes are
            // unmarshalled with the right class loader.
            bundle.classLoader = TrialInfoFragmentArgs::class.java.classLoader
            val __paywallContext : PaywallContext?
            if (bundle.containsKey("paywallContext")) {
                if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                    __paywallContext = bundle.get("paywallContext") as PaywallContext?
                } else {
                    throw UnsupportedOperationException(PaywallContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is an error, unlike an absent key, which takes the
                // default.
                if (__paywallContext == null) {
                    throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                __paywallContext = PaywallContext.ONBOADRING
            }
            val __aiDialogId : String?
            if (bundle.containsKey("aiDialogId")) {
                // getString returns null for a key stored with a null value, so both paths can end
                // in null.
                __aiDialogId = bundle.getString("aiDialogId")
            } else {
                __aiDialogId = null
            }
            val __aiDialogsPaywallContext : AiDialogsPaywallContext?
            if (bundle.containsKey("aiDialogsPaywallContext")) {
                if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                        || Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                    __aiDialogsPaywallContext =
                            bundle.get("aiDialogsPaywallContext") as AiDialogsPaywallContext?
                } else {
                    throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__aiDialogsPaywallContext == null) {
                    throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists, so a Bundle without this key cannot produce args.
                throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
            }
            // Example: a Bundle holding only aiDialogsPaywallContext yields args with that value,
            // paywallContext ONBOADRING and aiDialogId null.
            return TrialInfoFragmentArgs(__aiDialogsPaywallContext, __paywallContext,
                    __aiDialogId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TrialInfoFragmentArgs {
            val __paywallContext : PaywallContext?
            if (savedStateHandle.contains("paywallContext")) {
                if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                    __paywallContext = savedStateHandle.get<PaywallContext?>("paywallContext")
                } else {
                    throw UnsupportedOperationException(PaywallContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paywallContext == null) {
                    throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value")
                }
            } else {
                __paywallContext = PaywallContext.ONBOADRING
            }
            val __aiDialogId : String?
            if (savedStateHandle.contains("aiDialogId")) {
                __aiDialogId = savedStateHandle["aiDialogId"]
            } else {
                __aiDialogId = null
            }
            val __aiDialogsPaywallContext : AiDialogsPaywallContext?
            if (savedStateHandle.contains("aiDialogsPaywallContext")) {
                if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                        || Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                    __aiDialogsPaywallContext =
                            savedStateHandle.get<AiDialogsPaywallContext?>("aiDialogsPaywallContext")
                } else {
                    throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__aiDialogsPaywallContext == null) {
                    throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
            }
            return TrialInfoFragmentArgs(__aiDialogsPaywallContext, __paywallContext,
                    __aiDialogId)
        }
    }
}
