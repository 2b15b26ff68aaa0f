/*
 * Holds the two navigation arguments of the translation-practice result screen and converts them
 * between this data class, a Bundle and a SavedStateHandle. All four conversion methods share the
 * keys "placeStartedFrom" and "selectedTopicId", so whatever toBundle or toSavedStateHandle
 * writes, the matching companion reader reads back. placeStartedFrom is required and must be
 * non-null, while selectedTopicId falls back to -1 when absent. TrainingTaskPlace is checked at
 * runtime against Parcelable first, then Serializable, and any other type ends in
 * UnsupportedOperationException.
 */
package com.daldano.presentation.trainings.intermediates.translation_practice_result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

/**
 * selectedTopicId defaults to -1 when omitted, and both companion readers use the same -1 when its
 * key is missing.
 */
data class TranslationPracticeResultFragmentArgs(
  val placeStartedFrom: TrainingTaskPlace,
  val selectedTopicId: Long = -1
) : NavArgs {
  /**
   * Stores selectedTopicId first, then placeStartedFrom under the Parcelable or Serializable put.
   * Parcelable is chosen when TrainingTaskPlace implements both.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("selectedTopicId", this.selectedTopicId)
    // Kotlin enums extend java.lang.Enum, which is Serializable, so an enum TrainingTaskPlace
    // takes the second branch and only reaches the throw if it is neither.
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putSerializable("placeStartedFrom", this.placeStartedFrom as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so
   * fromSavedStateHandle can rebuild an equal instance.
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
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TranslationPracticeResultFragmentArgs {
      // The loader is set before any read so that unparcelling a Parcelable TrainingTaskPlace can
      // resolve the app's classes rather than failing to find them.
      bundle.classLoader = TranslationPracticeResultFragmentArgs::class.java.classLoader
      val __selectedTopicId : Long
      // A missing key gives -1. For example, a bundle holding only placeStartedFrom yields
      // selectedTopicId = -1.
      if (bundle.containsKey("selectedTopicId")) {
        __selectedTopicId = bundle.getLong("selectedTopicId")
      } else {
        __selectedTopicId = -1
      }
      if (bundle.containsKey("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          // The stored object is cast to TrainingTaskPlace?, so a value of another type throws
          // ClassCastException here, while a stored null is rejected just below.
          val _placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
          if (_placeStartedFrom == null) {
            throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
          }
          return TranslationPracticeResultFragmentArgs(_placeStartedFrom,
              __selectedTopicId)
        } else {
          throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // placeStartedFrom has no default, so a bundle without this key can never produce args.
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }
    }

    /**
     * Unlike fromBundle, this reader rejects a selectedTopicId key that is present but maps to
     * null, because the handle hands back a nullable Long instead of a primitive.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TranslationPracticeResultFragmentArgs {
      val __selectedTopicId : Long?
      if (savedStateHandle.contains("selectedTopicId")) {
        __selectedTopicId = savedStateHandle["selectedTopicId"]
        if (__selectedTopicId == null) {
          throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
        }
      } else {
        // -1 matches the constructor default, so both readers agree on a missing topic.
        __selectedTopicId = -1
      }
      if (savedStateHandle.contains("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          val _placeStartedFrom = savedStateHandle["placeStartedFrom"] as TrainingTaskPlace?
          if (_placeStartedFrom == null) {
            throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
          }
          return TranslationPracticeResultFragmentArgs(_placeStartedFrom,
              __selectedTopicId)
        } else {
          throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
