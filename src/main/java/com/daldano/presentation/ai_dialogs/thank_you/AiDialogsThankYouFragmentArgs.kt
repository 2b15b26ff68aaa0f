/*
 * Carries the thank-you screen's navigation arguments and converts them to and from a Bundle and a
 * SavedStateHandle. Both readers take the optional arguments first, with selectedTopicId falling
 * back to -1 and placeStartedFrom to null. They then require paywallContext to be present and
 * non-null, and the aiDialogId key to exist. Any failed check reports through Preconditions2 or
 * ErrorReporter and returns null instead of an args object. The two writers put back the same four
 * keys, so their output satisfies the matching reader's presence checks.
 */
package com.daldano.presentation.ai_dialogs.thank_you

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.core.ErrorReporter
import app.core.Preconditions2
import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import java.io.Serializable

/**
 * paywallContext must be non-null, but aiDialogId only needs its key present and its value may be
 * null. The defaults, -1 and null, are the same ones the readers use for absent keys.
 */
data class AiDialogsThankYouFragmentArgs(
    val paywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?,
    val selectedTopicId: Long = -1,
    val placeStartedFrom: AppEvent.EveryDay.TrainingTaskPlace? = null,
) : NavArgs {

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AiDialogsThankYouFragmentArgs? {
            // Sets the loader before any read so that parcelled or serialized values of this app's
            // classes can be unmarshalled from the bundle.
            bundle.classLoader = AiDialogsThankYouFragmentArgs::class.java.classLoader
            val __selectedTopicId : Long
            // An absent key gives -1, matching the constructor default, so "no topic" is the same
            // value whichever way the args were built.
            if (bundle.containsKey("selectedTopicId")) {
                __selectedTopicId = bundle.getLong("selectedTopicId")
            } else {
                __selectedTopicId = -1
            }
            val __placeStartedFrom : AppEvent.EveryDay.TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                // The check is on the declared class, not on the stored value, so it takes the
                // same branch on every call; an enum passes because enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java)) {
                    // A key stored with a null value casts to null, which is allowed because this
                    // argument is optional.
                    __placeStartedFrom = bundle["placeStartedFrom"] as AppEvent.EveryDay.TrainingTaskPlace?
                } else {
                    ErrorReporter.report("${AppEvent.EveryDay.TrainingTaskPlace::class.java.name + " must implement Parcelable or Serializable or must be an Enum."}" )
                    return null
                }
            } else {
                __placeStartedFrom = null
            }
            // The required argument is read only after the optional ones, and each failure path
            // (missing key, unsupported type, null value) ends in a null result.
            if (bundle.containsKey("paywallContext")) {
                if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                    val __paywallContext = bundle["paywallContext"] as AiDialogsPaywallContext?
                    if (__paywallContext == null) {
                        Preconditions2.fail("Argument \"paywallContext\" is marked as non-null but was passed a null value.")
                        return null
                    }
                    // Only the key's presence is required; getString returns null for a stored
                    // null, and that null is passed on.
                    if (bundle.containsKey("aiDialogId")) {
                        val __aiDialogId : String?
                        __aiDialogId = bundle.getString("aiDialogId")
                        return AiDialogsThankYouFragmentArgs(__paywallContext, __aiDialogId,
                                __selectedTopicId, __placeStartedFrom)
                    } else {
                        Preconditions2.fail("Required argument \"aiDialogId\" is missing and does not have an android:defaultValue")
                        return null
                    }
                } else {
                    ErrorReporter.report("${AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."}" )
                    return null
                }
            } else {
                Preconditions2.fail("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
                return null
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AiDialogsThankYouFragmentArgs? {
            // Unlike the Bundle path, a present key can hold a null Long here, and that is
            // rejected. For example, "selectedTopicId" set to null fails, while an absent key
            // gives -1.
            val __selectedTopicId : Long?
            if (savedStateHandle.contains("selectedTopicId")) {
                __selectedTopicId = savedStateHandle["selectedTopicId"]
                if (__selectedTopicId == null) {
                    Preconditions2.fail("Argument \"selectedTopicId\" of type long does not support null values")
                    return null
                }
            } else {
                __selectedTopicId = -1
            }
            val __placeStartedFrom : AppEvent.EveryDay.TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java)) {
                    // The value is taken with the declared nullable type, so a stored null becomes
                    // a null place.
                    __placeStartedFrom = savedStateHandle["placeStartedFrom"]
                } else {
                    ErrorReporter.report("${AppEvent.EveryDay.TrainingTaskPlace::class.java.name + " must implement Parcelable or Serializable or must be an Enum."}" )
                    return null
                }
            } else {
                __placeStartedFrom = null
            }
            if (savedStateHandle.contains("paywallContext")) {
                if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                    // A present key holding null is treated the same as the Bundle case and ends
                    // in a null result.
                    val __paywallContext : AiDialogsPaywallContext? = savedStateHandle["paywallContext"]
                    if (__paywallContext == null) {
                        Preconditions2.fail("Argument \"paywallContext\" is marked as non-null but was passed a null value")
                        return null
                    }
                    // As in fromBundle, the key must exist even though its value may be null.
                    if (savedStateHandle.contains("aiDialogId")) {
                        val __aiDialogId : String?
                        __aiDialogId = savedStateHandle["aiDialogId"]
                        return AiDialogsThankYouFragmentArgs(__paywallContext, __aiDialogId,
                                __selectedTopicId, __placeStartedFrom)
                    } else {
                        Preconditions2.fail("Required argument \"aiDialogId\" is missing and does not have an android:defaultValue")
                        return null
                    }
                } else {
                    ErrorReporter.report("${AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."}" )
                    return null
                }
            } else {
                Preconditions2.fail("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
                return null
            }
        }
    }
    /**
     * selectedTopicId is always written, including -1, so fromBundle reads back the same number
     * rather than relying on its default.
     */
    fun toBundle(): Bundle? {
        val __result = Bundle()
        __result.putLong("selectedTopicId", this.selectedTopicId)
        // Parcelable is tried first and Serializable second. If the class is neither, the key is
        // left out without a report, and readers then see null.
        if (Parcelable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java)) {
            __result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java)) {
            __result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable?)
        }
        // paywallContext is non-null, so it is cast without "?". Unlike the optional place, a
        // class that is neither Parcelable nor Serializable makes the whole bundle null.
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.putParcelable("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.putSerializable("paywallContext", this.paywallContext as Serializable)
        } else {
            ErrorReporter.report("${AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."}" )
            return null
        }
        // The key is written even when aiDialogId is null, so fromBundle's required-key check
        // still passes.
        __result.putString("aiDialogId", this.aiDialogId)
        return __result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle accepts the result.
     */
    fun toSavedStateHandle(): SavedStateHandle? {
        val __result = SavedStateHandle()
        // selectedTopicId is stored as a Long. fromSavedStateHandle rejects only a null value
        // here, so -1 survives the round trip.
        __result.set("selectedTopicId", this.selectedTopicId)
        if (Parcelable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java)) {
            __result.set("placeStartedFrom",
                    this.placeStartedFrom as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace::class.java)) {
            __result.set("placeStartedFrom",
                    this.placeStartedFrom as Serializable?)
        }
        // As in toBundle, an unsupported paywallContext class makes the whole result null.
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.set("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.set("paywallContext", this.paywallContext as Serializable)
        } else {
            ErrorReporter.report("${AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."}" )
            return null
        }
        // The key is always set, even to null, so the reader finds the required aiDialogId.
        __result.set("aiDialogId", this.aiDialogId)
        return __result
    }
}
