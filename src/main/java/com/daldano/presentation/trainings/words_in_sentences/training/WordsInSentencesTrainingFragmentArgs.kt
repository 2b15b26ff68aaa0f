/*
 * Holds the arguments for the words-in-sentences training screen: required word ids and start
 * place, plus an optional topic id (default -1) and trained count (default 0). toBundle and
 * toSavedStateHandle write the four values under fixed keys, and fromBundle and
 * fromSavedStateHandle read them back from those keys. The readers throw IllegalArgumentException
 * when a required key is missing or holds null, and fall back to the defaults when an optional key
 * is absent. The start place is stored as Parcelable or Serializable, depending on which interface
 * TrainingTaskPlace implements, checked at run time.
 */
package com.daldano.presentation.trainings.words_in_sentences.training

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * The defaults here are the same values the from methods use when a key is absent, so a round trip
 * keeps them.
 */
data class WordsInSentencesTrainingFragmentArgs(
    val wordIds: LongArray,
    val placeStartedFrom: TrainingTaskPlace,
    val selectedTopicId: Long = -1L,
    val wordsTrainedCount: Int = 0
) : NavArgs {

    /**
     * The casts below run only in the branch whose isAssignableFrom check matched, so they cannot
     * fail there.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLongArray("wordIds", this.wordIds)
        result.putLong("selectedTopicId", this.selectedTopicId)
        // Parcelable is tested first, so a type that is both goes through putParcelable; an enum
        // takes the Serializable branch because java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            // Reached only when TrainingTaskPlace implements neither interface, so no Bundle is
            // returned in that case.
            throw UnsupportedOperationException(
                TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putInt("wordsTrainedCount", this.wordsTrainedCount)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same keys as toBundle, so fromSavedStateHandle reads exactly what is written
        // here.
        val result = SavedStateHandle()
        result.set("wordIds", this.wordIds)
        result.set("selectedTopicId", this.selectedTopicId)
        // Same branch order as toBundle; the handle stores the value itself, and the cast only
        // picks the branch.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(
                TrainingTaskPlace::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.set("wordsTrainedCount", this.wordsTrainedCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WordsInSentencesTrainingFragmentArgs {
            // Sets the class loader so Parcelable values inside the bundle can be unmarshalled
            // with this app's classes.
            bundle.classLoader = WordsInSentencesTrainingFragmentArgs::class.java.classLoader
            val __wordIds: LongArray?
            if (bundle.containsKey("wordIds")) {
                __wordIds = bundle.getLongArray("wordIds")
                if (__wordIds == null) {
                    throw IllegalArgumentException("Argument \"wordIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wordIds\" is missing and does not have an android:defaultValue")
            }
            val __selectedTopicId: Long
            if (bundle.containsKey("selectedTopicId")) {
                // A present key is read with getLong; an absent key gives -1L, the same as the
                // constructor default.
                __selectedTopicId = bundle.getLong("selectedTopicId")
            } else {
                __selectedTopicId = -1L
            }
            val __placeStartedFrom: TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    // bundle.get is untyped, so a value of another type under this key fails the
                    // cast with ClassCastException.
                    __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
                } else {
                    throw UnsupportedOperationException(
                        TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__placeStartedFrom == null) {
                    throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing start place throws, since it has no default.
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            val __wordsTrainedCount: Int
            if (bundle.containsKey("wordsTrainedCount")) {
                __wordsTrainedCount = bundle.getInt("wordsTrainedCount")
            } else {
                // Absent means 0, matching the constructor default.
                __wordsTrainedCount = 0
            }
            // The values are passed in constructor order, which differs from the order they were
            // read.
            return WordsInSentencesTrainingFragmentArgs(
                __wordIds, __placeStartedFrom,
                __selectedTopicId, __wordsTrainedCount
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            WordsInSentencesTrainingFragmentArgs {
            // No class loader step here, since the handle holds objects and not a parcel.
            val __wordIds: LongArray?
            if (savedStateHandle.contains("wordIds")) {
                __wordIds = savedStateHandle["wordIds"]
                if (__wordIds == null) {
                    throw IllegalArgumentException("Argument \"wordIds\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wordIds\" is missing and does not have an android:defaultValue")
            }
            val __selectedTopicId: Long?
            if (savedStateHandle.contains("selectedTopicId")) {
                __selectedTopicId = savedStateHandle["selectedTopicId"]
                // Unlike the Bundle path, a key present with null throws here instead of reading
                // as a primitive default.
                if (__selectedTopicId == null) {
                    throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
                }
            } else {
                __selectedTopicId = -1L
            }
            val __placeStartedFrom: TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    // The value's type is taken from the declared variable, so no explicit cast is
                    // written.
                    __placeStartedFrom = savedStateHandle["placeStartedFrom"]
                } else {
                    throw UnsupportedOperationException(
                        TrainingTaskPlace::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__placeStartedFrom == null) {
                    throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            }
            val __wordsTrainedCount: Int?
            if (savedStateHandle.contains("wordsTrainedCount")) {
                __wordsTrainedCount = savedStateHandle["wordsTrainedCount"]
                if (__wordsTrainedCount == null) {
                    // An integer argument cannot be null, so a stored null throws instead of
                    // falling back to 0.
                    throw IllegalArgumentException("Argument \"wordsTrainedCount\" of type integer does not support null values")
                }
            } else {
                __wordsTrainedCount = 0
            }
            // Returns the same structure as fromBundle, so both readers give equal field values
            // for the same stored data.
            return WordsInSentencesTrainingFragmentArgs(
                __wordIds, __placeStartedFrom,
                __selectedTopicId, __wordsTrainedCount
            )
        }
    }
}
