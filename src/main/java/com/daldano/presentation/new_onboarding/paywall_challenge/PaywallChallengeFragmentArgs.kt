/*
 * Holds the four navigation arguments of the paywall challenge screen and converts them to and
 * from a Bundle or a SavedStateHandle. The two writers store each field under its own string key,
 * and the two companion readers look up those same keys, so a key string must stay identical in
 * all four methods. On reading, a missing paywallContext becomes ONBOADRING, a missing aiDialogId
 * becomes null and a missing selectedTopicId becomes -1. aiDialogsPaywallContext has no fallback,
 * so its absence throws IllegalArgumentException.
 */
package com.daldano.presentation.new_onboarding.paywall_challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import java.io.Serializable

/**
 * aiDialogsPaywallContext comes first in the constructor, and both readers pass their values by
 * position in this order. The three later fields use the same defaults that the readers apply to
 * absent keys.
 */
data class PaywallChallengeFragmentArgs(
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val paywallContext: PaywallContext = PaywallContext.ONBOADRING,
    val aiDialogId: String? = null,
    val selectedTopicId: Long = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // PaywallContext is an enum, and Kotlin enums extend java.lang.Enum, which implements
        // Serializable, so the Serializable branch stores it. This chain has no else, so a type
        // matching neither test would leave the key out.
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            result.putParcelable("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            result.putSerializable("paywallContext", this.paywallContext as Serializable)
        }
        // Unlike paywallContext, this chain ends in an else that throws
        // UnsupportedOperationException, so a bundle is never returned without this required key.
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            result.putParcelable("aiDialogsPaywallContext", this.aiDialogsPaywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            result.putSerializable("aiDialogsPaywallContext", this.aiDialogsPaywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both keys are written even when aiDialogId is null or selectedTopicId is -1. fromBundle
        // therefore finds them present and reads back the stored values, not its defaults.
        result.putString("aiDialogId", this.aiDialogId)
        result.putLong("selectedTopicId", this.selectedTopicId)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and type tests, filling a SavedStateHandle for
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            result.set("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            result.set("paywallContext", this.paywallContext as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            result.set("aiDialogsPaywallContext", this.aiDialogsPaywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            result.set("aiDialogsPaywallContext", this.aiDialogsPaywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("aiDialogId", this.aiDialogId)
        result.set("selectedTopicId", this.selectedTopicId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallChallengeFragmentArgs {
            val __paywallContext: PaywallContext?
            bundle.classLoader = PaywallChallengeFragmentArgs::class.java.classLoader
            if (bundle.containsKey("paywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) && !Serializable::class.java.isAssignableFrom(
                        PaywallContext::class.java)) {
                    throw UnsupportedOperationException(
                        PaywallContext::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but holds null is rejected below. An absent key falls to
                // ONBOADRING in the else branch.
                __paywallContext = bundle.get("paywallContext") as PaywallContext?
                if (__paywallContext == null) {
                    throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                __paywallContext = PaywallContext.ONBOADRING
            }
            val __aiDialogsPaywallContext: AiDialogsPaywallContext?
            if (bundle.containsKey("aiDialogsPaywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) && !Serializable::class.java.isAssignableFrom(
                        AiDialogsPaywallContext::class.java)) {
                    throw UnsupportedOperationException(
                        AiDialogsPaywallContext::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __aiDialogsPaywallContext =
                    bundle.get("aiDialogsPaywallContext") as AiDialogsPaywallContext?
                if (__aiDialogsPaywallContext == null) {
                    throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This is the only argument with no default, so a bundle without it cannot produce
                // an instance.
                throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
            }
            val aiDialogId = if (bundle.containsKey("aiDialogId")) {
                bundle.getString("aiDialogId")
            } else {
                null
            }
            // A present key returns the stored long, so 42 written by toBundle reads back as 42.
            // Only a bundle lacking the key yields -1.
            val selectedTopicId = if (bundle.containsKey("selectedTopicId")) {
                bundle.getLong("selectedTopicId")
            } else {
                -1L
            }
            return PaywallChallengeFragmentArgs(__aiDialogsPaywallContext,
                __paywallContext, aiDialogId, selectedTopicId)
        }

        /**
         * Follows the same rules as fromBundle, but it has no class loader step, and a
         * selectedTopicId key holding null throws instead of being read.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaywallChallengeFragmentArgs {
            val __paywallContext: PaywallContext?
            if (savedStateHandle.contains("paywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) && !Serializable::class.java.isAssignableFrom(
                        PaywallContext::class.java)) {
                    throw UnsupportedOperationException(
                        PaywallContext::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __paywallContext = savedStateHandle.get<PaywallContext?>("paywallContext")
                if (__paywallContext == null) {
                    throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value")
                }
            } else {
                __paywallContext = PaywallContext.ONBOADRING
            }
            val __aiDialogsPaywallContext: AiDialogsPaywallContext?
            if (savedStateHandle.contains("aiDialogsPaywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) && !Serializable::class.java.isAssignableFrom(
                        AiDialogsPaywallContext::class.java)) {
                    throw UnsupportedOperationException(
                        AiDialogsPaywallContext::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __aiDialogsPaywallContext =
                    savedStateHandle.get<AiDialogsPaywallContext?>("aiDialogsPaywallContext")
                if (__aiDialogsPaywallContext == null) {
                    throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
            }
            // A present key holding null gives null, the same result as an absent key.
            val aiDialogId = if (savedStateHandle.contains("aiDialogId")) {
                savedStateHandle.get<String?>("aiDialogId")
            } else {
                null
            }
            val selectedTopicId = if (savedStateHandle.contains("selectedTopicId")) {
                // get returns Long?, and the elvis throw turns a stored null into
                // IllegalArgumentException rather than -1.
                savedStateHandle.get<Long?>("selectedTopicId") ?: throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
            } else {
                -1L
            }
            return PaywallChallengeFragmentArgs(__aiDialogsPaywallContext,
                __paywallContext, aiDialogId, selectedTopicId)
        }
    }
}
