/*
 * Carries the tutorial screen's navigation arguments: a required placeStartedFrom and an optional
 * selectedTopicId that defaults to -1. The class converts them to and from a Bundle and a
 * SavedStateHandle, choosing at runtime whether TrainingTaskPlace is stored as Parcelable or
 * Serializable. Readers reject a missing or null placeStartedFrom with IllegalArgumentException
 * and fill a missing selectedTopicId with -1, so both directions keep the same keys and default.
 */
package com.daldano.presentation.tutorial.tutorial

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle as SavedStateStore
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

data class TutorialFragmentArgs(val placeStartedFrom: TrainingTaskPlace, val selectedTopicId: Long = -1) : NavArgs {
    /**
     * Writes both keys every time, so fromBundle never falls back to the default after a round
     * trip. Parcelable is checked first; a type implementing both is stored as Parcelable, and
     * since Java enums are Serializable an enum takes the second branch.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            // Thrown only when TrainingTaskPlace implements neither interface, which is fixed by
            // the type and so fails on every call.
            throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("selectedTopicId", this.selectedTopicId)
        return result
    }

    /**
     * Mirrors toBundle into a new SavedStateHandle with the same keys and the same
     * Parcelable-first choice.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateStore {
        val result = SavedStateStore()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("selectedTopicId", this.selectedTopicId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TutorialFragmentArgs {
            // Sets the class loader before any read so a Parcelable or Serializable value of an
            // app class can be unmarshalled.
            bundle.classLoader = TutorialFragmentArgs::class.java.classLoader
            val __placeStartedFrom : TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException
                    // rather than IllegalArgumentException.
                    __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            if (__placeStartedFrom == null) {
                throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
            }
            val __selectedTopicId : Long
            if (bundle.containsKey("selectedTopicId")) {
                // Bundle.getLong returns 0 rather than failing when the stored value is null or
                // not a Long, so only an absent key yields -1.
                __selectedTopicId = bundle.getLong("selectedTopicId")
            } else {
                __selectedTopicId = -1L
            }
            return TutorialFragmentArgs(__placeStartedFrom, __selectedTopicId)
        }

        /**
         * Same rules as fromBundle, except that a selectedTopicId key holding null is rejected
         * instead of read as a number; for example a handle holding only placeStartedFrom yields
         * selectedTopicId -1.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateStore): TutorialFragmentArgs {
            val __placeStartedFrom : TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    __placeStartedFrom = savedStateHandle.get<TrainingTaskPlace?>("placeStartedFrom")
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            if (__placeStartedFrom == null) {
                throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
            }
            val __selectedTopicId : Long?
            if (savedStateHandle.contains("selectedTopicId")) {
                __selectedTopicId = savedStateHandle.get<Long?>("selectedTopicId")
                if (__selectedTopicId == null) {
                    throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
                }
            } else {
                __selectedTopicId = -1L
            }
            return TutorialFragmentArgs(__placeStartedFrom, __selectedTopicId)
        }
    }
}
