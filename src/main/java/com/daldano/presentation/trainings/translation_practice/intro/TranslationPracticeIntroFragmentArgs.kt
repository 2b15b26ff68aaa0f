/*
 * Holds the navigation arguments for the intro screen: a required TrainingTaskPlace and a topic id
 * that defaults to -1. It converts them to and from a Bundle or a SavedStateHandle under the keys
 * "selectedTopicId" and "placeStartedFrom". Both read paths follow the same rules: a missing id
 * becomes -1, and a missing or null place throws IllegalArgumentException. TrainingTaskPlace is
 * stored as Parcelable or Serializable, chosen by a reflection check on its class, and any other
 * type throws UnsupportedOperationException.
 */
package com.daldano.presentation.trainings.translation_practice.intro

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * Being a data class, two argument sets with the same place and id are equal.
 */
public data class TranslationPracticeIntroFragmentArgs(
  public val placeStartedFrom: TrainingTaskPlace,
  public val selectedTopicId: Long = -1
) : NavArgs {
  /**
   * The keys written here must match the ones fromBundle reads, or the place goes missing and
   * reading throws.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("selectedTopicId", this.selectedTopicId)
    // The check looks at the TrainingTaskPlace class, not the value, so every call takes the same
    // branch. Parcelable is tested first, so a type implementing both interfaces is stored as
    // Parcelable.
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

  /**
   * Mirrors toBundle with the same keys and the same type checks, for code that reads its
   * arguments from a SavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TranslationPracticeIntroFragmentArgs {
      // Without the fragment's class loader, the Bundle may be unable to unmarshal a Parcelable
      // place of an app class.
      bundle.setClassLoader(TranslationPracticeIntroFragmentArgs::class.java.classLoader)
      val __selectedTopicId : Long
      // getLong returns 0 for an absent key, so the key is checked first. An absent id therefore
      // maps to -1, not 0.
      if (bundle.containsKey("selectedTopicId")) {
        __selectedTopicId = bundle.getLong("selectedTopicId")
      } else {
        __selectedTopicId = -1
      }
      val __placeStartedFrom : TrainingTaskPlace?
      if (bundle.containsKey("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          // The nullable cast lets a stored null through without a cast error, so it reaches the
          // null check below and gets a clearer message.
          __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
        } else {
          throw UnsupportedOperationException(TrainingTaskPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__placeStartedFrom == null) {
          throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The place has no default, so reading an argument set that lacks it always fails here.
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }
      return TranslationPracticeIntroFragmentArgs(__placeStartedFrom, __selectedTopicId)
    }

    /**
     * Unlike fromBundle, this path can hold a present key with a null value, and a null topic id
     * is rejected rather than replaced by -1.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TranslationPracticeIntroFragmentArgs {
      val __selectedTopicId : Long?
      if (savedStateHandle.contains("selectedTopicId")) {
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
          // The value's type is taken from the nullable declared type; a value of another type
          // fails with a cast error when it is assigned.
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
      return TranslationPracticeIntroFragmentArgs(__placeStartedFrom, __selectedTopicId)
    }
  }
}
