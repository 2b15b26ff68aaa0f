/*
 * Holds the navigation arguments of the challenge paywall and converts them to and from a Bundle
 * or a SavedStateHandle under fixed string keys. aiDialogsPaywallContext is required.
 * paywallContext defaults to ONBOADRING, aiDialogId to null and selectedTopicId to -1. The writing
 * and reading methods must use the same keys, so renaming a key on one side breaks the round trip.
 * Each context type is checked at runtime for Parcelable or Serializable to choose how it is
 * stored.
 */
package com.daldano.presentation.paywalls.paywall_challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import java.io.Serializable

/**
 * These defaults match the values fromBundle and fromSavedStateHandle use when a key is absent.
 */
data class PaywallChallengeFragmentArgs(
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val paywallContext: PaywallContext = PaywallContext.ONBOADRING,
    val aiDialogId: String? = null,
    val selectedTopicId: Long = -1,
) : NavArgs {


    fun toBundle(): Bundle {
        return Bundle().apply {

            // PaywallContext is an enum declaring no interfaces, and Java enums are Serializable,
            // so the putSerializable branch runs. With no else here, a type matching neither would
            // leave the key out, and reading would fall back to ONBOADRING.
            if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                val parceledValue = paywallContext as Parcelable
                this.putParcelable("paywallContext", parceledValue)
            } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                paywallContext as Serializable
                this.putSerializable("paywallContext", paywallContext)
            }

            // Unlike paywallContext, a mismatch throws, because this argument has no default and
            // reading would fail without it.
            if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                val parceledValue = aiDialogsPaywallContext as Parcelable
                this.putParcelable("aiDialogsPaywallContext", parceledValue)
            } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                aiDialogsPaywallContext as Serializable
                this.putSerializable("aiDialogsPaywallContext", aiDialogsPaywallContext)
            } else {

                // A type that is neither Parcelable nor Serializable is refused rather than
                // stored.
                throw UnsupportedOperationException("${AiDialogsPaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            // Stored even when null; on reading, the key is present, so getString returns that
            // null.
            this.putString("aiDialogId", aiDialogId)
            // The -1 default is written explicitly too, so reading finds the key.
            this.putLong("selectedTopicId", selectedTopicId)
        }
    }

    /**
     * Uses the same keys and type checks as toBundle, so fromSavedStateHandle can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {

            if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                set("paywallContext", paywallContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
                set("paywallContext", paywallContext as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                set("aiDialogsPaywallContext", aiDialogsPaywallContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                set("aiDialogsPaywallContext", aiDialogsPaywallContext as Serializable)
            } else {

                throw UnsupportedOperationException("${AiDialogsPaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            set("aiDialogId", aiDialogId)
            set("selectedTopicId", selectedTopicId)
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallChallengeFragmentArgs {

            // Lets Parcelable values stored in the bundle be unmarshalled with this app's classes.
            bundle.setClassLoader(PaywallChallengeFragmentArgs::class.java.classLoader)

            val paywallContext: PaywallContext
            // A missing key gives the default, but a present key holding null throws below, so
            // absent and null are treated differently.
            if (bundle.containsKey("paywallContext")) {

                if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) || Serializable::class.java.isAssignableFrom(
                        PaywallContext::class.java
                    )
                ) {
                    // A value of another type stored under this key fails the cast with
                    // ClassCastException.
                    paywallContext =
                        bundle["paywallContext"] as PaywallContext? ?: throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value.")
                } else {

                    throw UnsupportedOperationException("${PaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                paywallContext = PaywallContext.ONBOADRING
            }

            val aiDialogsPaywallContext: AiDialogsPaywallContext
            if (bundle.containsKey("aiDialogsPaywallContext")) {

                if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                    || Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                ) {

                    aiDialogsPaywallContext = bundle["aiDialogsPaywallContext"] as AiDialogsPaywallContext?
                        ?: throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value.")
                } else {

                    throw UnsupportedOperationException("${AiDialogsPaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default to fall back on, so a bundle without this key cannot produce
                // arguments.
                throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
            }

            // For example, a bundle holding only aiDialogsPaywallContext yields ONBOADRING, a null
            // aiDialogId and a topic id of -1.
            return PaywallChallengeFragmentArgs(
                aiDialogsPaywallContext,
                paywallContext,
                if (bundle.containsKey("aiDialogId")) bundle.getString("aiDialogId") else null,
                if (bundle.containsKey("selectedTopicId")) bundle.getLong("selectedTopicId") else -1L
            )
        }

        /**
         * Mirrors fromBundle, but reads untyped values and casts them, and sets no class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaywallChallengeFragmentArgs {

            val paywallContext: PaywallContext
            if (savedStateHandle.contains("paywallContext")) {

                if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) || Serializable::class.java.isAssignableFrom(
                        PaywallContext::class.java
                    )
                ) {
                    paywallContext =
                        savedStateHandle.get<Any?>("paywallContext") as PaywallContext? ?: throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value")
                } else {

                    throw UnsupportedOperationException("${PaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                paywallContext = PaywallContext.ONBOADRING
            }

            val aiDialogsPaywallContext: AiDialogsPaywallContext
            if (savedStateHandle.contains("aiDialogsPaywallContext")) {

                if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                    || Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                ) {

                    aiDialogsPaywallContext = savedStateHandle.get<Any?>("aiDialogsPaywallContext") as AiDialogsPaywallContext?
                        ?: throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value")
                } else {

                    throw UnsupportedOperationException("${AiDialogsPaywallContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
            }

            // Null is accepted whether the key is absent or present with a null value.
            val aiDialogId: String? =
                if (savedStateHandle.contains("aiDialogId")) savedStateHandle.get<Any?>("aiDialogId") as String? else null

            val selectedTopicId: Long
            if (savedStateHandle.contains("selectedTopicId")) {
                // A present key with a null value throws because the field is a non-null Long,
                // while an absent key gives -1.
                selectedTopicId = savedStateHandle.get<Any?>("selectedTopicId") as Long?
                    ?: throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
            } else {
                selectedTopicId = -1L
            }

            return PaywallChallengeFragmentArgs(
                aiDialogsPaywallContext,
                paywallContext,
                aiDialogId,
                selectedTopicId
            )
        }
    }
}
