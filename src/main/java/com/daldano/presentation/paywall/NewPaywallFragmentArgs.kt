/*
 * Carries the paywall screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle (imported here as SavedStateStore). The keys are "aiDialogScenario",
 * "paywallContext" and "aiDialogsPaywallContext". The two contexts are required and non-null,
 * while the scenario is optional and defaults to null. Writers choose Parcelable before
 * Serializable by checking each context's declared class, and readers repeat that check before
 * casting the stored value back. NewPaywallFragment obtains an instance through navArgs, which
 * builds it from the fragment's argument bundle.
 */
package com.daldano.presentation.paywall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle as SavedStateStore
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import java.io.Serializable

data class NewPaywallFragmentArgs(
    val paywallContext: PaywallContext,
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val aiDialogScenario: String? = null
) : NavArgs {

    /**
     * The scenario is written even when null, so its key is always present. fromBundle then reads
     * it back as null, the same result as a missing key.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("aiDialogScenario", aiDialogScenario)
        // The check looks at the declared class, so the choice is the same on every call. A
        // context type implementing both interfaces is always stored as Parcelable. A type with
        // neither fails here with UnsupportedOperationException before anything else is written.
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            bundle.putParcelable("paywallContext", paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            bundle.putSerializable("paywallContext", paywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(PaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            bundle.putParcelable("aiDialogsPaywallContext", aiDialogsPaywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            bundle.putSerializable("aiDialogsPaywallContext", aiDialogsPaywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    /**
     * Mirrors toBundle, but stores the values in a new SavedStateHandle. The same type checks
     * decide the cast, and the same exception is thrown when neither interface applies.
     */
    fun toSavedStateHandle(): SavedStateStore {
        val savedStateHandle = SavedStateStore()
        // Set even when null, as in toBundle, so contains later reports the key as present.
        savedStateHandle.set("aiDialogScenario", aiDialogScenario)
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            savedStateHandle.set("paywallContext", paywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
            savedStateHandle.set("paywallContext", paywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(PaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            savedStateHandle.set("aiDialogsPaywallContext", aiDialogsPaywallContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
            savedStateHandle.set("aiDialogsPaywallContext", aiDialogsPaywallContext as Serializable)
        } else {
            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return savedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPaywallFragmentArgs {
            // Sets the class loader so the app's Parcelable and Serializable context classes can
            // be restored from the bundle.
            bundle.setClassLoader(NewPaywallFragmentArgs::class.java.classLoader)
            val aiDialogScenario: String?
            aiDialogScenario = if (bundle.containsKey("aiDialogScenario")) {
                bundle.getString("aiDialogScenario")
            } else {
                null
            }
            // Checks run in a fixed order: a missing paywallContext, then a null one, then the
            // same two cases for aiDialogsPaywallContext. Each case throws
            // IllegalArgumentException at the end of its branch. The scenario never causes a
            // failure.
            if (bundle.containsKey("paywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PaywallContext::class.java)
                ) {
                    throw UnsupportedOperationException(PaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is cast to the declared type. A value of another type under this key
                // throws ClassCastException rather than one of the IllegalArgumentExceptions
                // below.
                val paywallContext = bundle.get("paywallContext") as PaywallContext?
                if (paywallContext != null) {
                    if (bundle.containsKey("aiDialogsPaywallContext")) {
                        if (!Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) &&
                            !Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                        ) {
                            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        val aiDialogsPaywallContext =
                            bundle.get("aiDialogsPaywallContext") as AiDialogsPaywallContext?
                        if (aiDialogsPaywallContext != null) {
                            // Reached only when both contexts are present and non-null; the
                            // scenario may still be null here.
                            return NewPaywallFragmentArgs(
                                paywallContext,
                                aiDialogsPaywallContext,
                                aiDialogScenario
                            )
                        }
                        throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value.")
                    }
                    throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateStore): NewPaywallFragmentArgs {
            val aiDialogScenario: String? = if (savedStateHandle.contains("aiDialogScenario")) {
                savedStateHandle.get<String>("aiDialogScenario")
            } else {
                null
            }
            if (savedStateHandle.contains("paywallContext")) {
                if (!Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PaywallContext::class.java)
                ) {
                    throw UnsupportedOperationException(PaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value passes the contains check and ends at the
                // non-null error, not the missing-argument error.
                val paywallContext: PaywallContext? = savedStateHandle.get<PaywallContext>("paywallContext")
                if (paywallContext != null) {
                    if (savedStateHandle.contains("aiDialogsPaywallContext")) {
                        if (!Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) &&
                            !Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)
                        ) {
                            throw UnsupportedOperationException(AiDialogsPaywallContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        val aiDialogsPaywallContext: AiDialogsPaywallContext? =
                            savedStateHandle.get<AiDialogsPaywallContext>("aiDialogsPaywallContext")
                        if (aiDialogsPaywallContext != null) {
                            return NewPaywallFragmentArgs(
                                paywallContext,
                                aiDialogsPaywallContext,
                                aiDialogScenario
                            )
                        }
                        throw IllegalArgumentException("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value")
                    }
                    throw IllegalArgumentException("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Argument \"paywallContext\" is marked as non-null but was passed a null value")
            }
            throw IllegalArgumentException("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
        }
    }
}
