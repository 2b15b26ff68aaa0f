/*
 * Carries the paywall's navigation arguments: a required start place and a topic id that defaults
 * to -1. toBundle and toSavedStateHandle write both under the keys "selectedTopicId" and
 * "placeStartedFrom", and fromBundle and fromSavedStateHandle read the same keys back. The storage
 * form of the place is chosen at run time by checking whether TrainingTaskPlace implements
 * Parcelable, then Serializable, and any conversion of the place throws
 * UnsupportedOperationException if it implements neither. Reading fills a missing topic id with -1
 * but throws IllegalArgumentException for a missing or null place.
 */
package com.daldano.presentation.tutorial.paywall

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

data class TutorialPaywallFragmentArgs(
  val placeStartedFrom: TrainingTaskPlace,
  val selectedTopicId: Long = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("selectedTopicId", this.selectedTopicId)
    // The test is on the class, not on the value, so every instance takes the same branch; a type
    // implementing both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // SavedStateHandle keeps the id as a boxed Long under the same key toBundle uses.
    result.set("selectedTopicId", this.selectedTopicId)
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TutorialPaywallFragmentArgs {
      // Lets the Bundle find the app's classes when it unmarshals a Parcelable or Serializable
      // place.
      bundle.setClassLoader(TutorialPaywallFragmentArgs::class.java.classLoader)
      val __selectedTopicId : Long
      if (bundle.containsKey("selectedTopicId")) {
        // getLong returns 0, not -1, if the key maps to null or a non-long value; -1 applies only
        // when the key is absent.
        __selectedTopicId = bundle.getLong("selectedTopicId")
      } else {
        __selectedTopicId = -1
      }
      val __placeStartedFrom : TrainingTaskPlace?
      if (bundle.containsKey("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          // The untyped value is cast, so a value of another type under this key fails with
          // ClassCastException.
          __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
        } else {
          throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, apart from the missing-key case
        // below.
        if (__placeStartedFrom == null) {
          throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }
      return TutorialPaywallFragmentArgs(__placeStartedFrom, __selectedTopicId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TutorialPaywallFragmentArgs {
      val __selectedTopicId : Long?
      if (savedStateHandle.contains("selectedTopicId")) {
        // Read as Long? so a stored null can be rejected instead of unboxed; fromBundle has no
        // such check.
        __selectedTopicId = savedStateHandle["selectedTopicId"]
        if (__selectedTopicId == null) {
          throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
        }
      } else {
        __selectedTopicId = -1
      }
      val __placeStartedFrom : TrainingTaskPlace?
      if (savedStateHandle.contains("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          __placeStartedFrom = savedStateHandle["placeStartedFrom"]
        } else {
          throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__placeStartedFrom == null) {
          throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }
      return TutorialPaywallFragmentArgs(__placeStartedFrom, __selectedTopicId)
    }
  }
}
