/*
 * Holds the three navigation arguments of the intermediate words-in-sentences screen and moves
 * them between this data class, a Bundle and a SavedStateHandle using the keys "placeStartedFrom",
 * "selectedTopicId" and "wordsTrainedCount". Only placeStartedFrom is required. The readers fill a
 * missing topic with -1 and a missing count with 0, matching the constructor defaults. Writers and
 * readers test TrainingTaskPlace for Parcelable before Serializable and throw
 * UnsupportedOperationException for anything else, so the type's interfaces decide which Bundle
 * method stores it.
 */
package com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

/**
 * The two optional fields carry defaults, -1 for the topic and 0 for the count, and both readers
 * repeat these when a key is absent.
 */
data class WordsInSentencesIntermediateFragmentArgs(
  val placeStartedFrom: TrainingTaskPlace,
  val selectedTopicId: Long = -1,
  val wordsTrainedCount: Int = 0
) : NavArgs {
  /**
   * Writes all three keys. The count is stored after the type check, so an unsupported
   * TrainingTaskPlace throws before wordsTrainedCount is ever put.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("selectedTopicId", this.selectedTopicId)
    // An enum TrainingTaskPlace is Serializable through java.lang.Enum and falls to the next
    // branch unless it also implements Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putSerializable("placeStartedFrom", this.placeStartedFrom as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("wordsTrainedCount", this.wordsTrainedCount)
    return result
  }

  /**
   * Mirrors toBundle key for key, so fromSavedStateHandle reads back exactly what is written here.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedTopicId", this.selectedTopicId)
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("wordsTrainedCount", this.wordsTrainedCount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WordsInSentencesIntermediateFragmentArgs {
      // The class loader is set first so that a Parcelable TrainingTaskPlace can be unparcelled
      // with the app's classes.
      bundle.classLoader = WordsInSentencesIntermediateFragmentArgs::class.java.classLoader
      val __selectedTopicId : Long
      if (bundle.containsKey("selectedTopicId")) {
        __selectedTopicId = bundle.getLong("selectedTopicId")
      } else {
        // An absent topic key yields -1, as in the constructor.
        __selectedTopicId = -1
      }
      if (bundle.containsKey("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          // A value of another type fails the cast with ClassCastException, and a stored null is
          // rejected on the next check.
          val _placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
          if (_placeStartedFrom == null) {
            throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
          }
          // The count is read only after placeStartedFrom has passed. A bundle holding just
          // placeStartedFrom produces (place, -1, 0).
          val __wordsTrainedCount : Int
          if (bundle.containsKey("wordsTrainedCount")) {
            __wordsTrainedCount = bundle.getInt("wordsTrainedCount")
          } else {
            __wordsTrainedCount = 0
          }
          return WordsInSentencesIntermediateFragmentArgs(_placeStartedFrom,
              __selectedTopicId, __wordsTrainedCount)
        } else {
          throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Without placeStartedFrom, no instance is built, whatever the other two keys contain.
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WordsInSentencesIntermediateFragmentArgs {
      // A topic key that exists but maps to null is an error here, whereas a missing key falls
      // back to -1.
      val __selectedTopicId : Long?
      if (savedStateHandle.contains("selectedTopicId")) {
        __selectedTopicId = savedStateHandle["selectedTopicId"]
        if (__selectedTopicId == null) {
          throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
        }
      } else {
        __selectedTopicId = -1
      }
      if (savedStateHandle.contains("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          val _placeStartedFrom = savedStateHandle["placeStartedFrom"] as TrainingTaskPlace?
          if (_placeStartedFrom == null) {
            throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
          }
          // Same rule as the topic: a present null is rejected, and absence gives the default.
          val __wordsTrainedCount : Int?
          if (savedStateHandle.contains("wordsTrainedCount")) {
            __wordsTrainedCount = savedStateHandle["wordsTrainedCount"]
            if (__wordsTrainedCount == null) {
              throw IllegalArgumentException("Argument \"wordsTrainedCount\" of type integer does not support null values")
            }
          } else {
            // 0 matches the constructor default, so the fragment's plural text is built for a
            // quantity of 0 when no count was passed.
            __wordsTrainedCount = 0
          }
          return WordsInSentencesIntermediateFragmentArgs(_placeStartedFrom,
              __selectedTopicId, __wordsTrainedCount)
        } else {
          throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // placeStartedFrom is the only key without a fallback, so its absence always ends here.
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
