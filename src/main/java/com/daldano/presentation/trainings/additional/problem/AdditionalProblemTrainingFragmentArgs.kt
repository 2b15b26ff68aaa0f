/*
 * Holds the typed arguments for the additional problem-training screen and converts them to and
 * from a Bundle or a SavedStateHandle under the same six string keys. placeStartedFrom is required
 * and has no default; the three flags default to false and the two counts to 0 when their key is
 * absent. Every method checks at runtime whether TrainingTaskPlace is Parcelable or Serializable,
 * preferring Parcelable, and throws UnsupportedOperationException if it is neither. The key
 * strings must match across all four methods for a round trip to return equal args.
 */
package com.daldano.presentation.trainings.additional.problem

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * The factory methods build instances positionally in this exact parameter order, so reordering
 * these same-typed flags or counts would silently swap values.
 */
data class AdditionalProblemTrainingFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace,
    val isProgressTraining: Boolean = false,
    val isAdditionalTraining: Boolean = false,
    val isNeedToShowResult: Boolean = false,
    val healedWordsCount: Int = 0,
    val problemWordsInTrainingCount: Int = 0,
) : NavArgs {
    /**
     * Writes every key, defaults included, so fromBundle finds each one present; for example, args
     * built with only a place give a Bundle with three false flags and two zero counts.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isProgressTraining", this.isProgressTraining)
        result.putBoolean("isAdditionalTraining", this.isAdditionalTraining)
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable; once the check passes, the cast cannot fail.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
        ) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            // Reached only when TrainingTaskPlace implements neither interface; the same check
            // makes the other three conversions fail too.
            throw UnsupportedOperationException("${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("isNeedToShowResult", this.isNeedToShowResult)
        // Counts are stored as given, with no range check, so negative values survive the round
        // trip.
        result.putInt("healedWordsCount", this.healedWordsCount)
        result.putInt("problemWordsInTrainingCount", this.problemWordsInTrainingCount)
        return result
    }

    /**
     * Mirrors toBundle key for key, storing boxed values that fromSavedStateHandle reads back with
     * the same defaults.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isProgressTraining", this.isProgressTraining)
        result.set("isAdditionalTraining", this.isAdditionalTraining)
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
        ) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException("${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("isNeedToShowResult", this.isNeedToShowResult)
        result.set("healedWordsCount", this.healedWordsCount)
        result.set("problemWordsInTrainingCount", this.problemWordsInTrainingCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdditionalProblemTrainingFragmentArgs {
            // The class loader is set before any read so the Parcelable or Serializable place
            // value can be resolved to this app's class when the Bundle is unparcelled.
            bundle.setClassLoader(AdditionalProblemTrainingFragmentArgs::class.java.getClassLoader())
            val __isProgressTraining : Boolean
            // A missing flag key falls back to false, matching the constructor default.
            if (bundle.containsKey("isProgressTraining")) {
                __isProgressTraining = bundle.getBoolean("isProgressTraining")
            } else {
                __isProgressTraining = false
            }
            val __isAdditionalTraining : Boolean
            if (bundle.containsKey("isAdditionalTraining")) {
                __isAdditionalTraining = bundle.getBoolean("isAdditionalTraining")
            } else {
                __isAdditionalTraining = false
            }
            val __placeStartedFrom : TrainingTaskPlace
            // Unlike the other keys, placeStartedFrom has no fallback: an absent key throws below,
            // and a present key holding null throws as well.
            if (bundle.containsKey("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    // bundle.get returns the raw stored object, so a value of some other type
                    // makes this cast throw ClassCastException rather than
                    // IllegalArgumentException.
                    __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
                            ?: throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            val __isNeedToShowResult : Boolean
            if (bundle.containsKey("isNeedToShowResult")) {
                __isNeedToShowResult = bundle.getBoolean("isNeedToShowResult")
            } else {
                __isNeedToShowResult = false
            }
            val __healedWordsCount : Int
            // An absent count key gives 0; a present one is taken as stored.
            if (bundle.containsKey("healedWordsCount")) {
                __healedWordsCount = bundle.getInt("healedWordsCount")
            } else {
                __healedWordsCount = 0
            }
            val __problemWordsInTrainingCount : Int
            if (bundle.containsKey("problemWordsInTrainingCount")) {
                __problemWordsInTrainingCount = bundle.getInt("problemWordsInTrainingCount")
            } else {
                __problemWordsInTrainingCount = 0
            }
            // Arguments go in constructor order: place, the three flags, then healed and problem
            // counts.
            return AdditionalProblemTrainingFragmentArgs(__placeStartedFrom,
                    __isProgressTraining,
                    __isAdditionalTraining,
                    __isNeedToShowResult,
                    __healedWordsCount,
                    __problemWordsInTrainingCount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AdditionalProblemTrainingFragmentArgs {
            // Locals are nullable because a handle can hold an explicit null under a present key.
            // That case throws, while an absent key yields the default.
            val __isProgressTraining : Boolean?
            if (savedStateHandle.contains("isProgressTraining")) {
                __isProgressTraining = savedStateHandle["isProgressTraining"]
                if (__isProgressTraining == null) {
                    throw IllegalArgumentException("Argument \"isProgressTraining\" of type boolean does not support null values")
                }
            } else {
                __isProgressTraining = false
            }
            val __isAdditionalTraining : Boolean?
            if (savedStateHandle.contains("isAdditionalTraining")) {
                __isAdditionalTraining = savedStateHandle["isAdditionalTraining"]
                if (__isAdditionalTraining == null) {
                    throw IllegalArgumentException("Argument \"isAdditionalTraining\" of type boolean does not support null values")
                }
            } else {
                __isAdditionalTraining = false
            }
            val __placeStartedFrom : TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                // The interface check is repeated on read, so a TrainingTaskPlace that is neither
                // Parcelable nor Serializable fails with UnsupportedOperationException even when
                // the key is present.
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    __placeStartedFrom = savedStateHandle["placeStartedFrom"]
                    if (__placeStartedFrom == null) {
                        throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Reached when the handle lacks the key entirely, as with a handle not filled by
                // toSavedStateHandle.
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            val __isNeedToShowResult : Boolean?
            if (savedStateHandle.contains("isNeedToShowResult")) {
                __isNeedToShowResult = savedStateHandle["isNeedToShowResult"]
                if (__isNeedToShowResult == null) {
                    throw IllegalArgumentException("Argument \"isNeedToShowResult\" of type boolean does not support null values")
                }
            } else {
                __isNeedToShowResult = false
            }
            val __healedWordsCount : Int?
            if (savedStateHandle.contains("healedWordsCount")) {
                // A present count key is taken as stored, with no range check.
                __healedWordsCount = savedStateHandle["healedWordsCount"]
                if (__healedWordsCount == null) {
                    throw IllegalArgumentException("Argument \"healedWordsCount\" of type integer does not support null values")
                }
            } else {
                __healedWordsCount = 0
            }
            val __problemWordsInTrainingCount : Int?
            if (savedStateHandle.contains("problemWordsInTrainingCount")) {
                __problemWordsInTrainingCount = savedStateHandle["problemWordsInTrainingCount"]
                if (__problemWordsInTrainingCount == null) {
                    throw IllegalArgumentException("Argument \"problemWordsInTrainingCount\" of type integer does not support null values")
                }
            } else {
                __problemWordsInTrainingCount = 0
            }
            // The throwing null checks above let Kotlin smart-cast each nullable local to its
            // non-null type, so they can be passed straight to the constructor.
            return AdditionalProblemTrainingFragmentArgs(__placeStartedFrom,
                    __isProgressTraining,
                    __isAdditionalTraining,
                    __isNeedToShowResult,
                    __healedWordsCount,
                    __problemWordsInTrainingCount)
        }
    }
}
