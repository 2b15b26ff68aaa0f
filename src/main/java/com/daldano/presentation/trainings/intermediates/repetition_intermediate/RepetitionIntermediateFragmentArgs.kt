/*
 * Holds the typed navigation arguments of RepetitionIntermediateFragment and converts them to and
 * from a Bundle or a SavedStateHandle, with each value stored under a key equal to its property
 * name. The readers fill in the constructor's default for every missing key except
 * placeStartedFrom, which has none and must be present. A key that is present but holds null is
 * rejected. For object-typed values the Parcelable check runs before the Serializable one, so a
 * type that is both is stored as Parcelable.
 */
package com.daldano.presentation.trainings.intermediates.repetition_intermediate

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.progress.word_list.WordListType
import java.io.Serializable

/**
 * placeStartedFrom is the only parameter without a default. The others default to the start
 * screen, three false flags, topicId 0 and WordListType.KNOWN, the same values the readers use for
 * missing keys.
 */
data class RepetitionIntermediateFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace,
    val repetitionIntermediateType: RepetitionIntermediateType = RepetitionIntermediateType.REPETITION_START,
    val isAdditionalTask: Boolean = false,
    val isProgressTraining: Boolean = false,
    val isTopicTraining: Boolean = false,
    val topicId: Long = 0L,
    val progressWordList: WordListType = WordListType.KNOWN
) : NavArgs {
    /**
     * Builds a Bundle that fromBundle can read back. Primitives use typed put methods, and object
     * types choose putParcelable or putSerializable by checking their class at runtime.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // RepetitionIntermediateType is an enum, and every Java enum implements Serializable. It
        // does not implement Parcelable, so this check fails and the putSerializable branch is
        // taken.
        if (Parcelable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java)) {
            __result.putParcelable("repetitionIntermediateType",
                this.repetitionIntermediateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java)) {
            __result.putSerializable("repetitionIntermediateType",
                this.repetitionIntermediateType as Serializable)
        }
        // The flags and topicId are written with typed puts and read back with getBoolean and
        // getLong under the same keys.
        __result.putBoolean("isAdditionalTask", this.isAdditionalTask)
        __result.putBoolean("isProgressTraining", this.isProgressTraining)
        __result.putBoolean("isTopicTraining", this.isTopicTraining)
        __result.putLong("topicId", this.topicId)
        // If WordListType were neither Parcelable nor Serializable, no entry would be written, and
        // fromBundle would then return KNOWN for this key.
        if (Parcelable::class.java.isAssignableFrom(WordListType::class.java)) {
            __result.putParcelable("progressWordList", this.progressWordList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
            __result.putSerializable("progressWordList", this.progressWordList as Serializable)
        }
        // placeStartedFrom is required, so a type that can be stored neither way throws
        // UnsupportedOperationException instead of leaving the key out.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Writes the same keys and values as toBundle into a SavedStateHandle, in the form
     * fromSavedStateHandle expects.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java)) {
            __result.set("repetitionIntermediateType",
                this.repetitionIntermediateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java)) {
            __result.set("repetitionIntermediateType",
                this.repetitionIntermediateType as Serializable)
        }
        // Primitives are set boxed under their property names; fromSavedStateHandle reads them
        // back as nullable values.
        __result.set("isAdditionalTask", this.isAdditionalTask)
        __result.set("isProgressTraining", this.isProgressTraining)
        __result.set("isTopicTraining", this.isTopicTraining)
        __result.set("topicId", this.topicId)
        if (Parcelable::class.java.isAssignableFrom(WordListType::class.java)) {
            __result.set("progressWordList", this.progressWordList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
            __result.set("progressWordList", this.progressWordList as Serializable)
        }
        // As in toBundle, a missing way to store the required placeStartedFrom ends in
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            __result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        /**
         * Reads each key and takes the default when the key is missing. For example, a Bundle
         * holding only placeStartedFrom yields REPETITION_START, three false flags, topicId 0 and
         * KNOWN.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RepetitionIntermediateFragmentArgs {
            // Setting the class loader to this class's loader lets the Bundle unmarshal Parcelable
            // or Serializable values of app classes, which the default loader may not resolve.
            bundle.classLoader = RepetitionIntermediateFragmentArgs::class.java.classLoader
            val __repetitionIntermediateType : RepetitionIntermediateType?
            if (bundle.containsKey("repetitionIntermediateType")) {
                // Uses the same Parcelable-or-Serializable test as the writers; a type that passes
                // neither throws UnsupportedOperationException, even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java) ||
                    Serializable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java)) {
                    // The cast accepts null, so an explicit null stored under the key gets through
                    // it and is rejected just below, because the property is non-null.
                    __repetitionIntermediateType = bundle.get("repetitionIntermediateType") as
                            RepetitionIntermediateType?
                    if (__repetitionIntermediateType == null) {
                        throw IllegalArgumentException("Argument \"repetitionIntermediateType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RepetitionIntermediateType::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __repetitionIntermediateType = RepetitionIntermediateType.REPETITION_START
            }
            val __isAdditionalTask : Boolean
            if (bundle.containsKey("isAdditionalTask")) {
                // A missing flag becomes false, the same as the constructor default, so an absent
                // key and an explicit false give equal results.
                __isAdditionalTask = bundle.getBoolean("isAdditionalTask")
            } else {
                __isAdditionalTask = false
            }
            val __isProgressTraining : Boolean
            if (bundle.containsKey("isProgressTraining")) {
                __isProgressTraining = bundle.getBoolean("isProgressTraining")
            } else {
                __isProgressTraining = false
            }
            val __isTopicTraining : Boolean
            if (bundle.containsKey("isTopicTraining")) {
                __isTopicTraining = bundle.getBoolean("isTopicTraining")
            } else {
                __isTopicTraining = false
            }
            val __topicId : Long
            if (bundle.containsKey("topicId")) {
                // A missing topicId becomes 0L, so after reading, a topicId of 0 cannot tell an
                // absent key from an explicit 0.
                __topicId = bundle.getLong("topicId")
            } else {
                __topicId = 0L
            }
            val __progressWordList : WordListType?
            if (bundle.containsKey("progressWordList")) {
                if (Parcelable::class.java.isAssignableFrom(WordListType::class.java) ||
                    Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
                    // A present null is rejected here as well; only a missing key falls back to
                    // KNOWN.
                    __progressWordList = bundle.get("progressWordList") as WordListType?
                    if (__progressWordList == null) {
                        throw IllegalArgumentException("Argument \"progressWordList\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(WordListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __progressWordList = WordListType.KNOWN
            }
            val __placeStartedFrom : TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    // Unlike the other values, placeStartedFrom has no fallback: a missing key
                    // throws IllegalArgumentException below, so every navigation into the fragment
                    // must supply it.
                    __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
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
            // Arguments are passed in primary-constructor order, with placeStartedFrom first.
            return RepetitionIntermediateFragmentArgs(__placeStartedFrom, __repetitionIntermediateType,
                    __isAdditionalTask, __isProgressTraining, __isTopicTraining, __topicId, __progressWordList)
        }

        /**
         * Follows the same rules as fromBundle for a SavedStateHandle, without the class-loader
         * step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RepetitionIntermediateFragmentArgs {
            val __repetitionIntermediateType : RepetitionIntermediateType?
            if (savedStateHandle.contains("repetitionIntermediateType")) {
                if (Parcelable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java)
                        || Serializable::class.java.isAssignableFrom(RepetitionIntermediateType::class.java)) {
                    __repetitionIntermediateType =
                            savedStateHandle.get<RepetitionIntermediateType?>("repetitionIntermediateType")
                    if (__repetitionIntermediateType == null) {
                        throw IllegalArgumentException("Argument \"repetitionIntermediateType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(RepetitionIntermediateType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __repetitionIntermediateType = RepetitionIntermediateType.REPETITION_START
            }
            // Primitives are read as nullable because a SavedStateHandle can hold null under a
            // key. A present null throws and a missing key takes the default, so a "topicId" key
            // holding null throws, while no "topicId" key yields 0L.
            val __isAdditionalTask : Boolean?
            if (savedStateHandle.contains("isAdditionalTask")) {
                __isAdditionalTask = savedStateHandle["isAdditionalTask"]
                if (__isAdditionalTask == null) {
                    throw IllegalArgumentException("Argument \"isAdditionalTask\" of type boolean does not support null values")
                }
            } else {
                __isAdditionalTask = false
            }
            val __isProgressTraining : Boolean?
            if (savedStateHandle.contains("isProgressTraining")) {
                __isProgressTraining = savedStateHandle["isProgressTraining"]
                if (__isProgressTraining == null) {
                    throw IllegalArgumentException("Argument \"isProgressTraining\" of type boolean does not support null values")
                }
            } else {
                __isProgressTraining = false
            }
            val __isTopicTraining : Boolean?
            if (savedStateHandle.contains("isTopicTraining")) {
                __isTopicTraining = savedStateHandle["isTopicTraining"]
                if (__isTopicTraining == null) {
                    throw IllegalArgumentException("Argument \"isTopicTraining\" of type boolean does not support null values")
                }
            } else {
                __isTopicTraining = false
            }
            val __topicId : Long?
            if (savedStateHandle.contains("topicId")) {
                __topicId = savedStateHandle["topicId"]
                if (__topicId == null) {
                    throw IllegalArgumentException("Argument \"topicId\" of type long does not support null values")
                }
            } else {
                __topicId = 0L
            }
            val __progressWordList : WordListType?
            if (savedStateHandle.contains("progressWordList")) {
                if (Parcelable::class.java.isAssignableFrom(WordListType::class.java) ||
                    Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
                    __progressWordList = savedStateHandle.get<WordListType?>("progressWordList")
                    if (__progressWordList == null) {
                        throw IllegalArgumentException("Argument \"progressWordList\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(WordListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __progressWordList = WordListType.KNOWN
            }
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
            // Uses the same constructor order as fromBundle, so both readers build equal objects
            // from equal entries.
            return RepetitionIntermediateFragmentArgs(__placeStartedFrom, __repetitionIntermediateType,
                    __isAdditionalTask, __isProgressTraining, __isTopicTraining, __topicId, __progressWordList)
        }
    }
}
