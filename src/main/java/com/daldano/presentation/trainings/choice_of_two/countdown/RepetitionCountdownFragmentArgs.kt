/*
 * Converts the single required navigation argument, the training task place the countdown was
 * started from, between a typed value and a Bundle or SavedStateHandle. toBundle and
 * toSavedStateHandle store it under the key placeStartedFrom, as Parcelable or as Serializable
 * depending on which one the type implements. fromBundle and fromSavedStateHandle read it back
 * from that same key. Reading throws IllegalArgumentException when the key is absent or holds
 * null. All four methods throw UnsupportedOperationException when the type is neither Parcelable
 * nor Serializable.
 */
package com.daldano.presentation.trainings.choice_of_two.countdown

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

data class RepetitionCountdownFragmentArgs(
    val placeStartedFrom: com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
) : NavArgs {
    /**
     * Parcelable is checked first, so a type that implements both is stored with putParcelable. An
     * enum, being Serializable, takes the second branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and branch order as toBundle, so fromSavedStateHandle can read back what
     * this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RepetitionCountdownFragmentArgs {
            // The class loader is set before reading so that a stored Parcelable or Serializable
            // value can be resolved to this app's classes.
            bundle.classLoader = RepetitionCountdownFragmentArgs::class.java.classLoader
            val __placeStartedFrom : TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    // This is a checked cast, so a value of some other type under this key throws
                    // ClassCastException instead of the IllegalArgumentException below.
                    __placeStartedFrom =
                            bundle.get("placeStartedFrom") as TrainingTaskPlace?
                    if (__placeStartedFrom == null) {
                        throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            return RepetitionCountdownFragmentArgs(__placeStartedFrom)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RepetitionCountdownFragmentArgs {
            val __placeStartedFrom : TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    __placeStartedFrom =
                            savedStateHandle.get<TrainingTaskPlace?>("placeStartedFrom")
                    if (__placeStartedFrom == null) {
                        throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            return RepetitionCountdownFragmentArgs(__placeStartedFrom)
        }
    }
}
