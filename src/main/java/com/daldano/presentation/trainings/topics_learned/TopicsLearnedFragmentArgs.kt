/*
 * Carries the four navigation arguments of the topics-learned screen and converts them to and from
 * a Bundle and a SavedStateHandle under the same string keys, so a value written by toBundle or
 * toSavedStateHandle is read back by the matching from function. topicIds and placeStartedFrom are
 * required: both readers throw IllegalArgumentException when either is absent or null.
 * problemWordsCount falls back to 0 and selectedTopicId to -1 when absent. placeStartedFrom is
 * stored as Parcelable or as Serializable, depending on which interface TrainingTaskPlace
 * implements, checked at run time on every conversion.
 */
package com.daldano.presentation.trainings.topics_learned

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * As a data class holding a LongArray, equals and hashCode compare topicIds by array reference,
 * not by contents, so two instances with equal ids in different arrays are not equal.
 */
data class TopicsLearnedFragmentArgs(
    val topicIds: LongArray,
    val placeStartedFrom: TrainingTaskPlace,
    val problemWordsCount: Int = 0,
    val selectedTopicId: Long = -1L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLongArray("topicIds", this.topicIds)
        result.putInt("problemWordsCount", this.problemWordsCount)
        // The check uses the declared class, so the same branch runs on every call. Parcelable is
        // tried first, and an enum, being Serializable through java.lang.Enum, takes the second
        // branch.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or" +
                    " Serializable or must be an Enum."
            )
        }
        result.putLong("selectedTopicId", this.selectedTopicId)
        return result
    }

    /**
     * Writes the same keys as toBundle but into a SavedStateHandle, so fromSavedStateHandle can
     * rebuild the arguments. The same Parcelable-then-Serializable choice applies to
     * placeStartedFrom.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["topicIds"] = this.topicIds
        result["problemWordsCount"] = this.problemWordsCount
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result["placeStartedFrom"] = this.placeStartedFrom as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result["placeStartedFrom"] = this.placeStartedFrom as Serializable
        } else {
            throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable or" +
                    " Serializable or must be an Enum."
            )
        }
        result["selectedTopicId"] = this.selectedTopicId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopicsLearnedFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable
            // placeStartedFrom of an app class can be unmarshalled by bundle.get.
            bundle.classLoader = TopicsLearnedFragmentArgs::class.java.classLoader
            val __topicIds: LongArray?
            if (bundle.containsKey("topicIds")) {
                __topicIds = bundle.getLongArray("topicIds")
                if (__topicIds == null) {
                    throw IllegalArgumentException(
                        "Argument \"topicIds\" is marked as non-null but was passed a null" +
                            " value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"topicIds\" is missing and does" +
                    " not have an android:defaultValue")
            }
            val __problemWordsCount: Int
            // An absent key yields the default 0. For example, a bundle holding only topicIds and
            // placeStartedFrom gives problemWordsCount 0 and selectedTopicId -1.
            __problemWordsCount = if (bundle.containsKey("problemWordsCount")) {
                bundle.getInt("problemWordsCount")
            } else {
                0
            }
            val __placeStartedFrom: TrainingTaskPlace?
            if (bundle.containsKey("placeStartedFrom")) {
                // The type check runs here, before reading, so an unsupported TrainingTaskPlace
                // fails with UnsupportedOperationException even when a value is present.
                if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${TrainingTaskPlace::class.java.name} must implement Parcelable or" +
                            " Serializable or must be an Enum."
                    )
                } else {
                    // bundle.get returns an untyped value, so a stored value of another type fails
                    // the cast with ClassCastException rather than IllegalArgumentException.
                    __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
                    if (__placeStartedFrom == null) {
                        throw IllegalArgumentException(
                            "Argument \"placeStartedFrom\" is marked as non-null but was passed" +
                                " a null value."
                        )
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing" +
                    " and does not have an android:defaultValue")
            }
            val __selectedTopicId: Long
            // getLong alone would return 0 for an absent key, so the containsKey test is what
            // makes -1 the default.
            __selectedTopicId = if (bundle.containsKey("selectedTopicId")) {
                bundle.getLong("selectedTopicId")
            } else {
                -1L
            }
            return TopicsLearnedFragmentArgs(__topicIds, __placeStartedFrom, __problemWordsCount,
                    __selectedTopicId)
        }

        /**
         * Mirrors fromBundle but reads with SavedStateHandle's generic get, whose result type is
         * inferred from the declared nullable local.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TopicsLearnedFragmentArgs {
            val __topicIds: LongArray?
            if (savedStateHandle.contains("topicIds")) {
                __topicIds = savedStateHandle["topicIds"]
                if (__topicIds == null) {
                    throw IllegalArgumentException(
                        "Argument \"topicIds\" is marked as non-null but was passed a null" +
                            " value"
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"topicIds\" is missing and does" +
                    " not have an android:defaultValue")
            }
            // A SavedStateHandle can map a key to null, so the value is read as nullable: an
            // absent key gives 0, while a present key holding null throws at the check below.
            val __problemWordsCount: Int?
            __problemWordsCount = if (savedStateHandle.contains("problemWordsCount")) {
                savedStateHandle["problemWordsCount"]
            } else {
                0
            }
            if (__problemWordsCount == null) {
                throw IllegalArgumentException("Argument \"problemWordsCount\" of type integer" +
                    " does not support null values")
            }
            val __placeStartedFrom: TrainingTaskPlace?
            if (savedStateHandle.contains("placeStartedFrom")) {
                if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${TrainingTaskPlace::class.java.name} must implement Parcelable or" +
                            " Serializable or must be an Enum."
                    )
                } else {
                    __placeStartedFrom = savedStateHandle["placeStartedFrom"]
                    if (__placeStartedFrom == null) {
                        throw IllegalArgumentException(
                            "Argument \"placeStartedFrom\" is marked as non-null but was passed" +
                                " a null value"
                        )
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing" +
                    " and does not have an android:defaultValue")
            }
            val __selectedTopicId: Long?
            __selectedTopicId = if (savedStateHandle.contains("selectedTopicId")) {
                savedStateHandle["selectedTopicId"]
            } else {
                -1L
            }
            if (__selectedTopicId == null) {
                throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not" +
                    " support null values")
            }
            // Both readers pass values positionally in constructor order, which differs from the
            // order in which the keys are read.
            return TopicsLearnedFragmentArgs(__topicIds, __placeStartedFrom, __problemWordsCount,
                    __selectedTopicId)
        }
    }
}
