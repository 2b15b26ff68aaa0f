/*
 * Holds the navigation arguments for the problem-words result screen and converts them to and from
 * a Bundle or a SavedStateHandle under the same five string keys. Four arguments are optional,
 * defaulting to 0 healed words, 4 problem words and both flags false, while placeStartedFrom is
 * required and non-null. Each conversion checks at run time whether TrainingTaskPlace is
 * Parcelable or Serializable and uses the matching form. The keys and defaults must stay identical
 * across all four methods, or a value written by one will not be read back by another.
 */
package com.daldano.presentation.trainings.intermediates.problem_result

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * These defaults match the fallbacks in fromBundle and fromSavedStateHandle. For example, args
 * built from a place alone write 0 and 4, and read back as 0 and 4 through either path.
 */
data class ProblemWordsResultFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace,
    val healedWordsCount: Int = 0,
    val problemWordsInTrainingCount: Int = 4,
    val isAdditionalTraining: Boolean = false,
    val isProgressTraining: Boolean = false
) : NavArgs {
    /**
     * Writes the four primitives with typed puts and then placeStartedFrom. The type check is made
     * on the TrainingTaskPlace class, not on the value, so every call takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("healedWordsCount", this.healedWordsCount)
        result.putInt("problemWordsInTrainingCount", this.problemWordsInTrainingCount)
        result.putBoolean("isAdditionalTraining", this.isAdditionalTraining)
        result.putBoolean("isProgressTraining", this.isProgressTraining)
        // Parcelable is tried first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            // An enum type takes this branch, because every Java enum is Serializable.
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable?)
        } else {
            // Reached only when TrainingTaskPlace is neither Parcelable nor Serializable. The
            // partly filled Bundle is discarded.
            throw UnsupportedOperationException(
                TrainingTaskPlace::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle with the same keys, but stores values through the indexed set operator
     * instead of typed puts.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["healedWordsCount"] = this.healedWordsCount
        result["problemWordsInTrainingCount"] = this.problemWordsInTrainingCount
        result["isAdditionalTraining"] = this.isAdditionalTraining
        result["isProgressTraining"] = this.isProgressTraining
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result["placeStartedFrom"] = this.placeStartedFrom as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result["placeStartedFrom"] = this.placeStartedFrom as Serializable
        } else {
            throw UnsupportedOperationException(
                TrainingTaskPlace::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProblemWordsResultFragmentArgs {
            // The class loader is set before any read, so a Parcelable or Serializable
            // placeStartedFrom can be resolved with this class's loader.
            bundle.classLoader = ProblemWordsResultFragmentArgs::class.java.classLoader
            // Each optional key falls back to its default only when absent. A bundle holding only
            // placeStartedFrom yields 0, 4, false and false.
            val healedWordsCount = if (bundle.containsKey("healedWordsCount")) bundle.getInt("healedWordsCount") else 0
            val problemWordsInTrainingCount = if (bundle.containsKey("problemWordsInTrainingCount")) {
                bundle.getInt("problemWordsInTrainingCount")
            } else {
                4
            }
            val isAdditionalTraining = if (bundle.containsKey("isAdditionalTraining")) bundle.getBoolean("isAdditionalTraining") else false
            val isProgressTraining = if (bundle.containsKey("isProgressTraining")) bundle.getBoolean("isProgressTraining") else false
            // placeStartedFrom has no default: a missing key throws IllegalArgumentException, and
            // a type that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException.
            if (bundle.containsKey("placeStartedFrom")) {
                if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) && !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    throw UnsupportedOperationException(
                        TrainingTaskPlace::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The cast accepts null, which is rejected just below rather than by the cast
                    // itself.
                    val placeStartedFrom = bundle["placeStartedFrom"] as TrainingTaskPlace?
                    if (placeStartedFrom == null) {
                        throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                    } else {
                        return ProblemWordsResultFragmentArgs(placeStartedFrom, healedWordsCount, problemWordsInTrainingCount, isAdditionalTraining, isProgressTraining)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProblemWordsResultFragmentArgs {
            // Here a key present with a null value throws instead of falling back to the default.
            // A value of another type fails the cast with ClassCastException.
            val healedWordsCount = when {
                savedStateHandle.contains("healedWordsCount") -> {
                    savedStateHandle["healedWordsCount"] as Int?
                        ?: throw IllegalArgumentException("Argument \"healedWordsCount\" of type integer does not support null values")
                }
                else -> 0
            }
            val problemWordsInTrainingCount = when {
                savedStateHandle.contains("problemWordsInTrainingCount") -> {
                    savedStateHandle["problemWordsInTrainingCount"] as Int?
                        ?: throw IllegalArgumentException("Argument \"problemWordsInTrainingCount\" of type integer does not support null values")
                }
                else -> 4
            }
            val isAdditionalTraining = when {
                savedStateHandle.contains("isAdditionalTraining") -> {
                    savedStateHandle["isAdditionalTraining"] as Boolean?
                        ?: throw IllegalArgumentException("Argument \"isAdditionalTraining\" of type boolean does not support null values")
                }
                else -> false
            }
            val isProgressTraining = when {
                savedStateHandle.contains("isProgressTraining") -> {
                    savedStateHandle["isProgressTraining"] as Boolean?
                        ?: throw IllegalArgumentException("Argument \"isProgressTraining\" of type boolean does not support null values")
                }
                else -> false
            }
            // Applies the same required-argument rules as fromBundle, checked against the handle's
            // keys.
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) && !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    throw UnsupportedOperationException(
                        TrainingTaskPlace::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A stored value that is not a TrainingTaskPlace fails this cast. Null passes
                    // it and is rejected on the next line.
                    val placeStartedFrom = savedStateHandle["placeStartedFrom"] as TrainingTaskPlace?
                    if (placeStartedFrom == null) {
                        throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                    } else {
                        return ProblemWordsResultFragmentArgs(placeStartedFrom, healedWordsCount, problemWordsInTrainingCount, isAdditionalTraining, isProgressTraining)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
