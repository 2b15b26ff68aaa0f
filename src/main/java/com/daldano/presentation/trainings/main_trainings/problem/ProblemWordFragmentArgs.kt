/*
 * Carries one required placeStartedFrom value to a navigation destination and converts it to and
 * from a Bundle or a SavedStateHandle under the key "placeStartedFrom". The two readers reject a
 * missing key, a null value, or a value type that is neither Parcelable nor Serializable. The two
 * writers store the value as Parcelable when the type allows it and as Serializable otherwise.
 * Each writer pairs with the reader of the same container, so toBundle output can be read back
 * with fromBundle.
 */
package com.daldano.presentation.trainings.main_trainings.problem

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

import java.io.Serializable

import androidx.lifecycle.SavedStateHandle

/**
 * Immutable holder whose only field is non-null, so any instance built by the readers has passed
 * the null checks.
 */
data class ProblemWordFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProblemWordFragmentArgs {
            // Sets the bundle's class loader to this class's loader so that a Parcelable value of
            // an app type can be unparcelled when get is called.
            bundle.classLoader = ProblemWordFragmentArgs::class.java.classLoader
            val value: TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                // The test is on the declared class, not on the stored value, so it gives the same
                // result on every call and only guards the cast below.
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    // A stored value of some other type makes this cast throw ClassCastException,
                    // while a stored null passes the cast and is rejected by the next check.
                    value = bundle.get("placeStartedFrom") as TrainingTaskPlace?
                } else {
                    throw UnsupportedOperationException(
                        "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (value == null) {
                    throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            return ProblemWordFragmentArgs(placeStartedFrom = value)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProblemWordFragmentArgs {
            // Follows the same rules and error messages as fromBundle but reads from a
            // SavedStateHandle, and no class loader is set.
            val value: TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    value = savedStateHandle.get<Any?>("placeStartedFrom") as TrainingTaskPlace?
                } else {
                    throw UnsupportedOperationException(
                        "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (value == null) {
                    throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            return ProblemWordFragmentArgs(placeStartedFrom = value)
        }
    }

    /**
     * Parcelable is tested first, so a type implementing both interfaces goes through
     * putParcelable, and an enum that is not Parcelable takes the Serializable branch because
     * every Java enum is Serializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Builds a new handle under the same key and branch order as toBundle, so fromSavedStateHandle
     * can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
