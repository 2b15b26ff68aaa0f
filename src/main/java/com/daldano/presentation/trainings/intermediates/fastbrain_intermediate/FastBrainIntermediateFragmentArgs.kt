/*
 * Carries the one navigation argument, placeStartedFrom of type TrainingTaskPlace, and moves it in
 * and out of a Bundle or a SavedStateHandle under the key "placeStartedFrom". Each direction
 * decides at run time whether to store the value as Parcelable or Serializable by testing which
 * interface the TrainingTaskPlace class implements. It throws UnsupportedOperationException if the
 * class implements neither. The readers also reject an absent key or a stored null with
 * IllegalArgumentException, so a built instance always holds a non-null value. toBundle pairs with
 * fromBundle, and toSavedStateHandle with fromSavedStateHandle.
 */
package com.daldano.presentation.trainings.intermediates.fastbrain_intermediate

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * As a data class, two instances are equal exactly when their placeStartedFrom values are equal.
 */
data class FastBrainIntermediateFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; the cast always matches the put call chosen.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable(
                "placeStartedFrom",
                this.placeStartedFrom as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable(
                "placeStartedFrom",
                this.placeStartedFrom as Serializable
            )
        } else {
            // The test depends only on the class, not the value, so every call takes the same
            // branch; this one is reached only for a type that is neither Parcelable nor
            // Serializable.
            throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same test order as toBundle, so the handle stores the value in the same form a Bundle
        // would.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set(
                "placeStartedFrom",
                this.placeStartedFrom as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set(
                "placeStartedFrom",
                this.placeStartedFrom as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FastBrainIntermediateFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild a Parcelable
            // TrainingTaskPlace from this app's classes.
            bundle.classLoader = FastBrainIntermediateFragmentArgs::class.java.classLoader
            val __placeStartedFrom: TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                // Either interface is accepted here, because get returns whatever object was
                // stored; if the key holds some other type, the cast to TrainingTaskPlace? fails
                // with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                    ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    __placeStartedFrom =
                        bundle.get("placeStartedFrom") as TrainingTaskPlace?
                    if (__placeStartedFrom == null) {
                        throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        TrainingTaskPlace::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // The argument has no default value, so a missing key always ends here.
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            return FastBrainIntermediateFragmentArgs(__placeStartedFrom)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FastBrainIntermediateFragmentArgs {
            // Same checks and errors as fromBundle, but no class loader is set. contains is tested
            // before get, so a missing key and a stored null raise different messages.
            val __placeStartedFrom: TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                    ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    __placeStartedFrom =
                        savedStateHandle.get("placeStartedFrom") as TrainingTaskPlace?
                    if (__placeStartedFrom == null) {
                        throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        TrainingTaskPlace::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            return FastBrainIntermediateFragmentArgs(__placeStartedFrom)
        }
    }
}
