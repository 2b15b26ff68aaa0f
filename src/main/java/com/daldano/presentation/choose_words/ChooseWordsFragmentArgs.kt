/*
 * Holds this screen's navigation arguments: a required placeStartedFrom, selectedTopicId
 * defaulting to -1, and isFromAdditionalTask defaulting to false. toBundle and toSavedStateHandle
 * write these under three string keys, and fromBundle and fromSavedStateHandle read the same keys
 * back. A missing optional key takes its default, while a missing or null placeStartedFrom is
 * reported through Preconditions2.fail and yields null. Whether TrainingTaskPlace can be stored is
 * checked at run time through its class, and when it cannot, ErrorReporter is called and null is
 * returned.
 */
package com.daldano.presentation.choose_words

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import app.core.ErrorReporter
import app.core.Preconditions2
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

data class ChooseWordsFragmentArgs(
  val placeStartedFrom: TrainingTaskPlace,
  val selectedTopicId: Long = -1L,
  val isFromAdditionalTask: Boolean = false
) : NavArgs {
  /**
   * Returns null after reporting when TrainingTaskPlace is neither Parcelable nor Serializable.
   */
  fun toBundle(): Bundle? {
    val result = Bundle()
    result.putLong("selectedTopicId", this.selectedTopicId)
    result.putBoolean("isFromAdditionalTask", this.isFromAdditionalTask)
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable. An enum is Serializable and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      ErrorReporter.unsupported(TrainingTaskPlace::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle? {
    val result = SavedStateHandle()
    result.set("selectedTopicId", this.selectedTopicId)
    result.set("isFromAdditionalTask", this.isFromAdditionalTask)
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      // SavedStateHandle accepts a Parcelable value directly, so no cast is needed in this branch.
      result.set("placeStartedFrom", this.placeStartedFrom)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      ErrorReporter.unsupported(TrainingTaskPlace::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseWordsFragmentArgs? {
      // Sets this class's loader so that a parcelled TrainingTaskPlace can be rebuilt when it is
      // read.
      bundle.setClassLoader(ChooseWordsFragmentArgs::class.java.classLoader)
      // A missing key gives -1, matching the constructor default.
      val selectedTopicId: Long = if (bundle.containsKey("selectedTopicId")) bundle.getLong("selectedTopicId") else -1L
      val isFromAdditionalTask: Boolean = if (bundle.containsKey("isFromAdditionalTask")) bundle.getBoolean("isFromAdditionalTask") else false
      if (bundle.containsKey("placeStartedFrom")) {
        if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) && !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          ErrorReporter.unsupported(TrainingTaskPlace::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        } else {
          // A stored value of any other type makes this cast throw ClassCastException.
          val placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
          if (placeStartedFrom != null) {
            return ChooseWordsFragmentArgs(placeStartedFrom, selectedTopicId, isFromAdditionalTask)
          }
          // A key that is present but null is rejected here. If fail returns, the method falls
          // through to return null.
          Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }

      return null
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseWordsFragmentArgs? {
      val selectedTopicId: Long
      if (savedStateHandle.contains("selectedTopicId")) {
        // Unlike a missing key, which takes the default -1, a key that is present with a null
        // value is rejected: a handle holding selectedTopicId = null makes the method return null.
        selectedTopicId = savedStateHandle.get<Any?>("selectedTopicId") as Long? ?: run {
          Preconditions2.fail("Argument \"selectedTopicId\" of type long does not support null values")
          return null
        }
      } else {
        selectedTopicId = -1L
      }

      val isFromAdditionalTask: Boolean
      if (savedStateHandle.contains("isFromAdditionalTask")) {
        // Same rule as selectedTopicId: a missing key gives false, while a key present with a null
        // value makes the method return null.
        isFromAdditionalTask = savedStateHandle.get<Any?>("isFromAdditionalTask") as Boolean? ?: run {
          Preconditions2.fail("Argument \"isFromAdditionalTask\" of type boolean does not support null values")
          return null
        }
      } else {
        isFromAdditionalTask = false
      }

      // Reached only when both optional values were read; the required value is then checked in
      // the same order as in fromBundle.
      if (savedStateHandle.contains("placeStartedFrom")) {
        if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) && !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          ErrorReporter.unsupported(TrainingTaskPlace::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        } else {
          val placeStartedFrom = savedStateHandle.get<Any?>("placeStartedFrom") as TrainingTaskPlace?
          if (placeStartedFrom != null) {
            return ChooseWordsFragmentArgs(placeStartedFrom, selectedTopicId, isFromAdditionalTask)
          }
          Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
        }
      } else {
        Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
      }

      return null
    }
  }
}
