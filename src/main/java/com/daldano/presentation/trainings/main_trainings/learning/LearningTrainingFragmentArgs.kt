/*
 * Holds the navigation arguments of the learning screen and converts them to and from a Bundle or
 * a SavedStateHandle. It has a required TrainingTaskPlace under "placeStartedFrom" and an optional
 * selectedTopicId that defaults to -1. Each conversion checks by reflection that TrainingTaskPlace
 * is Parcelable or Serializable, and returns null after ErrorReporter.reportError if it is not.
 * Readers return null after Preconditions2.fail when placeStartedFrom is missing or null, while a
 * missing selectedTopicId falls back to -1. Writers that get past the type check store
 * selectedTopicId too, so their result carries both keys.
 */
package com.daldano.presentation.trainings.main_trainings.learning

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.core.ErrorReporter
import app.core.Preconditions2
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

data class LearningTrainingFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace,
    val selectedTopicId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle? {
        val result = Bundle()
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
        // This is stored only after placeStartedFrom succeeded; on the null return above, the
        // partly filled Bundle is discarded.
        result.putLong("selectedTopicId", this.selectedTopicId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle? {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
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
        // The value is stored boxed here, and fromSavedStateHandle reads it back with get<Long?>.
        result.set("selectedTopicId", this.selectedTopicId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LearningTrainingFragmentArgs? {
            // The class loader must be set before bundle[...] reads, so that a Parcelable or
            // Serializable TrainingTaskPlace can be rebuilt from app classes.
            bundle.classLoader = LearningTrainingFragmentArgs::class.java.classLoader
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
                val tmpPlaceStartedFrom = bundle["placeStartedFrom"] as TrainingTaskPlace?
                if (tmpPlaceStartedFrom == null) {
                    Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a" +
                            " null value.")
                    return null
                }
                LearningTrainingFragmentArgs(
                    tmpPlaceStartedFrom, if (bundle.containsKey("selectedTopicId")) {
                        bundle.getLong("selectedTopicId")
                    } else {
                        -1L
                    }
                )
            } else {
                Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
                null
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LearningTrainingFragmentArgs? {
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
                // A stored null leads to Preconditions2.fail and a null result, just as a missing
                // key does.
                val tmpPlaceStartedFrom = savedStateHandle.get<TrainingTaskPlace>("placeStartedFrom")
                if (tmpPlaceStartedFrom == null) {
                    Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a" +
                            " null value")
                    return null
                }
                // contains is checked first so that an absent key becomes -1. A key that is
                // present with a null value stays null and is rejected below, because a long
                // argument cannot be null.
                val tmpSelectedTopicId = if (savedStateHandle.contains("selectedTopicId")) {
                    savedStateHandle.get<Long?>("selectedTopicId")
                } else {
                    -1L
                }
                if (tmpSelectedTopicId == null) {
                    Preconditions2.fail("Argument \"selectedTopicId\" of type long does not support null values")
                    return null
                }
                LearningTrainingFragmentArgs(tmpPlaceStartedFrom, tmpSelectedTopicId)
            } else {
                Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
                null
            }
        }
    }
}
