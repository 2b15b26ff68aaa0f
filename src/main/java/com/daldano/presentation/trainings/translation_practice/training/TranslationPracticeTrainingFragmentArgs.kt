/*
 * Converts the translation practice training screen's navigation arguments between this data class
 * and the two platform containers, Bundle and SavedStateHandle. The writers store selectedTopicId
 * as a long and placeStartedFrom in Parcelable or Serializable form. The readers look them up by
 * the same keys. selectedTopicId is optional and reads back as -1L when absent. placeStartedFrom
 * is required: when it is missing or null, the message goes to Preconditions2.throwIllegalArgument
 * and the reader returns null. If TrainingTaskPlace implements neither interface, each conversion
 * that handles placeStartedFrom reports through ErrorReporter and returns null.
 */
package com.daldano.presentation.trainings.translation_practice.training

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.core.ErrorReporter
import app.core.Preconditions2
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * The default of -1L is the same value the readers fall back to when the key is absent, so leaving
 * the argument out and passing -1L read back the same.
 */
data class TranslationPracticeTrainingFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace,
    val selectedTopicId: Long = -1L
) : NavArgs {
    /**
     * The keys written here must match the ones fromBundle reads. The type test is made on the
     * class, not the instance, so every call takes the same branch; on the unsupported branch the
     * half-filled bundle is dropped and null is returned.
     */
    public fun toBundle(): Bundle? {
        val result = Bundle()
        result.putLong("selectedTopicId", this.selectedTopicId)
        // Parcelable is tested first, so a type implementing both interfaces is stored in
        // parcelable form.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            ErrorReporter.reportUnsupportedType(TrainingTaskPlace::class.java.getName().plus(" must implement Parcelable or Serializable or must be an Enum."))
            return null
        }
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same keys and branch order that
     * fromSavedStateHandle expects.
     */
    public fun toSavedStateHandle(): SavedStateHandle? {
        val result = SavedStateHandle()
        result.set("selectedTopicId", this.selectedTopicId)
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            ErrorReporter.reportUnsupportedType(TrainingTaskPlace::class.java.getName().plus(" must implement Parcelable or Serializable or must be an Enum."))
            return null
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TranslationPracticeTrainingFragmentArgs? {
            // Bundle uses this class loader when it rebuilds parcelled values, which lets get
            // below recreate a TrainingTaskPlace from this app's classes.
            bundle.setClassLoader(TranslationPracticeTrainingFragmentArgs::class.java.getClassLoader())
            val _selectedTopicId : Long
            // The explicit key test keeps the default at -1L; getLong alone would give 0 for a
            // missing key.
            if (bundle.containsKey("selectedTopicId")) {
                _selectedTopicId = bundle.getLong("selectedTopicId")
            } else {
                _selectedTopicId = -1L
            }
            if (bundle.containsKey("placeStartedFrom")) {
                val placeStartedFrom : TrainingTaskPlace?
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    // get returns whichever form was stored, and the nullable cast lets a stored
                    // null reach the null check below instead of failing here.
                    placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
                } else {
                    ErrorReporter.reportUnsupportedType(TrainingTaskPlace::class.java.getName().plus(" must implement Parcelable or Serializable or must be an Enum."))
                    return null
                }
                if (placeStartedFrom == null) {
                    Preconditions2.throwIllegalArgument("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                    return null
                }
                return TranslationPracticeTrainingFragmentArgs(placeStartedFrom,
                    _selectedTopicId)
            } else {
                // A missing required key ends the read with null; a default topic id alone never
                // builds an instance.
                Preconditions2.throwIllegalArgument("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
                return null
            }
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TranslationPracticeTrainingFragmentArgs? {
            val _selectedTopicId : Long
            if (savedStateHandle.contains("selectedTopicId")) {
                // Unlike the Bundle path, the handle can hold a null under this key, so the value
                // is checked before it is unboxed into the long.
                val storedTopicId = savedStateHandle.get<Any>("selectedTopicId") as Long?
                if (storedTopicId == null) {
                    Preconditions2.throwIllegalArgument("Argument \"selectedTopicId\" of type long does not support null values")
                    return null
                }
                _selectedTopicId = storedTopicId
            } else {
                // Absent key, same -1L default as fromBundle and the constructor.
                _selectedTopicId = -1L
            }
            if (savedStateHandle.contains("placeStartedFrom")) {
                val placeStartedFrom : TrainingTaskPlace?
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    placeStartedFrom = savedStateHandle.get<Any>("placeStartedFrom") as TrainingTaskPlace?
                } else {
                    ErrorReporter.reportUnsupportedType(TrainingTaskPlace::class.java.getName().plus(" must implement Parcelable or Serializable or must be an Enum."))
                    return null
                }
                if (placeStartedFrom == null) {
                    Preconditions2.throwIllegalArgument("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                    return null
                }
                return TranslationPracticeTrainingFragmentArgs(placeStartedFrom,
                    _selectedTopicId)
            } else {
                Preconditions2.throwIllegalArgument("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
                return null
            }
        }
    }
}
