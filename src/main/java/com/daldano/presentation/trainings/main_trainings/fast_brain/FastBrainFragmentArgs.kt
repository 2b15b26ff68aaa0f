/*
 * Carries the single required navigation argument of the fast brain screen, the TrainingTaskPlace
 * it was opened from, and converts it to and from a Bundle or a SavedStateHandle under the key
 * "placeStartedFrom". Each of the four conversions first checks, by reflection on the class, that
 * TrainingTaskPlace is Parcelable or Serializable; if it is neither, it reports an error and
 * returns null. The reading side also returns null, after Preconditions2.fail, when the key is
 * missing or holds null, so callers must handle a null result. The same key string is used on
 * every side, so renaming it in one place breaks the round trip.
 */
package com.daldano.presentation.trainings.main_trainings.fast_brain

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.core.ErrorReporter
import app.core.Preconditions2
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

data class FastBrainFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace
) : NavArgs {
    fun toBundle(): Bundle? {
        val result = Bundle()
        // The test is on the declared class, so it gives the same result on every call. A Kotlin
        // or Java enum passes the Serializable branch because enums implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            ErrorReporter.reportError(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an" +
                        " Enum."
            )
            return null
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle? {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            // Both branches store the same object under the same key; only the static type passed
            // to set differs.
            result.set("placeStartedFrom", this.placeStartedFrom)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            ErrorReporter.reportError(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an" +
                        " Enum."
            )
            return null
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FastBrainFragmentArgs? {
            // The class loader is set before any read so that a Parcelable or Serializable value
            // of an app class can be unmarshalled from the Bundle.
            bundle.classLoader = FastBrainFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("placeStartedFrom")) {
                if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    ErrorReporter.reportError(
                        "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must" +
                                " be an Enum."
                    )
                    return null
                }
                // If the key holds a value of another type, the cast throws ClassCastException
                // rather than returning null.
                val tmpPlaceStartedFrom = bundle["placeStartedFrom"] as TrainingTaskPlace?
                if (tmpPlaceStartedFrom == null) {
                    Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a" +
                            " null value.")
                    return null
                }
                FastBrainFragmentArgs(tmpPlaceStartedFrom)
            } else {
                // A missing key has no default value, unlike an optional argument, so this path
                // yields null.
                Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
                null
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FastBrainFragmentArgs? {
            return if (savedStateHandle.contains("placeStartedFrom")) {
                if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    ErrorReporter.reportError(
                        "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must" +
                                " be an Enum."
                    )
                    return null
                }
                val tmpPlaceStartedFrom = savedStateHandle.get<TrainingTaskPlace>("placeStartedFrom")
                if (tmpPlaceStartedFrom == null) {
                    Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a" +
                            " null value")
                    return null
                }
                FastBrainFragmentArgs(tmpPlaceStartedFrom)
            } else {
                Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
                null
            }
        }
    }
}
