/*
 * Holds the paywall screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the same four keys. paywallContext is required and non-null, and
 * aiDialogId is a required key whose value may be null. selectedTopicId is optional, defaulting to
 * -1, and placeStartedFrom is optional, defaulting to null. Because AiDialogsPaywallContext is a
 * Kotlin enum, and every Java enum implements Serializable, its value always takes the
 * Serializable branch. Readers check each key's presence and throw IllegalArgumentException for a
 * missing required key, so writers and readers must agree on the exact key strings.
 */
package com.daldano.presentation.ai_dialogs.paywall

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * The defaults of -1 and null are the same values the readers fall back to when a key is absent.
 */
data class AiDialogsPaywallFragmentArgs(
    val paywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?,
    val selectedTopicId: Long = -1L,
    val placeStartedFrom: TrainingTaskPlace? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // An enum is Serializable but not Parcelable, so paywallContext is written with
        // putSerializable, and the throw is never reached for this type.
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.putParcelable("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.putSerializable("paywallContext", this.paywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key is written even when the id is null. fromBundle then finds the key present and
        // returns null instead of throwing.
        __result.putString("aiDialogId", this.aiDialogId)
        __result.putLong("selectedTopicId", this.selectedTopicId)
        // Unlike paywallContext, a type implementing neither interface is neither written nor
        // rejected here. The reader would then find no key and use null.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.putSerializable("placeStartedFrom", this.placeStartedFrom as
                    Serializable?)
        }
        return __result
    }

    /**
     * Mirrors toBundle with the same keys and checks, storing values in a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.set("paywallContext", this.paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            __result.set("paywallContext", this.paywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.set("aiDialogId", this.aiDialogId)
        __result.set("selectedTopicId", this.selectedTopicId)
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.set("placeStartedFrom", this.placeStartedFrom as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.set("placeStartedFrom", this.placeStartedFrom as Serializable?)
        }
        return __result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AiDialogsPaywallFragmentArgs {
            // Points the Bundle at this class's loader so stored Parcelable or Serializable
            // classes can be resolved when values are read.
            bundle.classLoader = AiDialogsPaywallFragmentArgs::class.java.classLoader
            val _arg_paywallContext: AiDialogsPaywallContext?
            if (bundle.containsKey("paywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) &&
                        !Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                                ) {
                    throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, because paywallContext can't be null.
                _arg_paywallContext = bundle.get("paywallContext") as AiDialogsPaywallContext?
                if (_arg_paywallContext == null) {
                    throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
            }
            val _arg_aiDialogId : String?
            if (bundle.containsKey("aiDialogId")) {
                _arg_aiDialogId = bundle.getString("aiDialogId")
            } else {
                throw IllegalArgumentException("Required argument \"aiDialogId\" is missing and does not have an android:defaultValue")
            }
            val _arg_selectedTopicId: Long
            if (bundle.containsKey("selectedTopicId")) {
                _arg_selectedTopicId = bundle.getLong("selectedTopicId")
            } else {
                // For example, a Bundle without selectedTopicId yields -1, the same as the
                // constructor default.
                _arg_selectedTopicId = -1
            }
            val _arg_placeStartedFrom: TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    // The value is read only if TrainingTaskPlace implements Parcelable or
                    // Serializable; otherwise an UnsupportedOperationException is thrown.
                    _arg_placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _arg_placeStartedFrom = null
            }
            return AiDialogsPaywallFragmentArgs(_arg_paywallContext, _arg_aiDialogId,
                    _arg_selectedTopicId, _arg_placeStartedFrom)
        }

        /**
         * Reads the same keys as fromBundle and applies the same presence and null rules.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AiDialogsPaywallFragmentArgs {
            val _arg_paywallContext: AiDialogsPaywallContext?
            if (savedStateHandle.contains("paywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) &&
                        !Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
                    throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                _arg_paywallContext = savedStateHandle.get<AiDialogsPaywallContext?>("paywallContext")
                if (_arg_paywallContext == null) {
                    throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
            }
            val _arg_aiDialogId: String?
            if (savedStateHandle.contains("aiDialogId")) {
                _arg_aiDialogId = savedStateHandle.get<String?>("aiDialogId")
            } else {
                throw IllegalArgumentException("Required argument \"aiDialogId\" is missing and does not have an android:defaultValue")
            }
            val _arg_selectedTopicId: Long
            if (savedStateHandle.contains("selectedTopicId")) {
                // A present key holding null also falls back to -1.
                _arg_selectedTopicId = savedStateHandle.get<Long>("selectedTopicId") ?: -1L
            } else {
                _arg_selectedTopicId = -1L
            }
            val _arg_placeStartedFrom: TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    _arg_placeStartedFrom = savedStateHandle.get<TrainingTaskPlace?>("placeStartedFrom")
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key gives null, which matches the constructor default.
                _arg_placeStartedFrom = null
            }
            val __result = AiDialogsPaywallFragmentArgs(_arg_paywallContext, _arg_aiDialogId,
                    _arg_selectedTopicId, _arg_placeStartedFrom)
            return __result
        }
    }
}
