/*
 * Holds the training progress screen's navigation arguments and converts them to and from a Bundle
 * and a SavedStateHandle. The keys are "trainingProgressType", "selectedTopicId" and
 * "placeStartedFrom". Both readers follow the same rules. An absent optional key yields its
 * default, LEARN_NEW_WORDS or -1. A key that is present but holds null throws
 * IllegalArgumentException, and a missing placeStartedFrom throws as well. The writers put all
 * three values, so writing and then reading back gives an equal object.
 */
package com.daldano.presentation.trainings.progress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * Only placeStartedFrom has no default, so it is the one argument every caller must supply.
 */
data class TrainingProgressFragmentArgs(
  val placeStartedFrom: TrainingTaskPlace,
  val trainingProgressType: TrainingProgressType = TrainingProgressType.LEARN_NEW_WORDS,
  val selectedTopicId: Long = -1L
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): TrainingProgressFragmentArgs {
      // Pointing the bundle at this class's loader lets it unmarshal the app's own Parcelable or
      // Serializable values.
      bundle.classLoader = TrainingProgressFragmentArgs::class.java.classLoader
      val trainingProgressType : TrainingProgressType?
      if (bundle.containsKey("trainingProgressType")) {
        // An enum is Serializable, so for TrainingProgressType this check passes and never throws.
        if (!Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java) &&
            !Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)) { throw UnsupportedOperationException(
                "${TrainingProgressType::class.java.name} must implement Parcelable or" +
                        " Serializable or must be an Enum."
            )
        }
        // The default applies only when the key is absent; a stored null throws instead of falling
        // back.
        trainingProgressType = bundle.get("trainingProgressType") as TrainingProgressType?
        if (trainingProgressType == null) {
          throw IllegalArgumentException("Argument \"trainingProgressType\" is marked" +
                  " as non-null but was passed a null value.")
        }
      } else {
        trainingProgressType = TrainingProgressType.LEARN_NEW_WORDS
      }
      val selectedTopicId : Long
      if (bundle.containsKey("selectedTopicId")) {
        // Bundle.getLong returns 0 if the stored value is not a Long.
        selectedTopicId = bundle.getLong("selectedTopicId")
      } else {
        selectedTopicId = -1L
      }
      // With a bundle holding only "placeStartedFrom", the result is (place, LEARN_NEW_WORDS, -1).
      if (bundle.containsKey("placeStartedFrom")) {
        if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
            !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) { throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable" +
                        " or Serializable or must be an Enum."
            )
        }
        val placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
        if (placeStartedFrom == null) {
          throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
        } else {
          return TrainingProgressFragmentArgs(placeStartedFrom, trainingProgressType,
              selectedTopicId)
        }
      } else {
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an" +
                " android:defaultValue")
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TrainingProgressFragmentArgs {
      val trainingProgressType : TrainingProgressType?
      if (savedStateHandle.contains("trainingProgressType")) {
        if (!Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java) &&
            !Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)) { throw UnsupportedOperationException(
                "${TrainingProgressType::class.java.name} must implement Parcelable or" +
                        " Serializable or must be an Enum."
            )
        }
        trainingProgressType = savedStateHandle.get<TrainingProgressType>("trainingProgressType")
        if (trainingProgressType == null) {
          throw IllegalArgumentException("Argument \"trainingProgressType\" is marked as non-null but was passed a null value")
        }
      } else {
        trainingProgressType = TrainingProgressType.LEARN_NEW_WORDS
      }
      val selectedTopicId : Long?
      if (savedStateHandle.contains("selectedTopicId")) {
        selectedTopicId = savedStateHandle.get<Long>("selectedTopicId")
        if (selectedTopicId == null) {
          throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
        }
      } else {
        selectedTopicId = -1L
      }
      if (savedStateHandle.contains("placeStartedFrom")) {
        if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
            !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) { throw UnsupportedOperationException(
                "${TrainingTaskPlace::class.java.name} must implement Parcelable" +
                        " or Serializable or must be an Enum."
            )
        }
        val placeStartedFrom = savedStateHandle.get<TrainingTaskPlace>("placeStartedFrom")
        if (placeStartedFrom == null) {
          throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
        } else {
          return TrainingProgressFragmentArgs(placeStartedFrom, trainingProgressType,
              selectedTopicId)
        }
      } else {
        throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an" +
                " android:defaultValue")
      }
    }
  }

  /**
   * For TrainingProgressType, an enum, the Serializable branch is the one taken. TrainingTaskPlace
   * must be Parcelable or Serializable, or this method throws.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
      result.putParcelable("trainingProgressType", this.trainingProgressType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
      result.putSerializable("trainingProgressType", this.trainingProgressType)
    }
    result.putLong("selectedTopicId", this.selectedTopicId)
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
    return result
  }

  /**
   * The rules match toBundle, but the values are written into a new SavedStateHandle that is tied
   * to no ViewModel.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
      result.set("trainingProgressType", this.trainingProgressType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
      result.set("trainingProgressType", this.trainingProgressType)
    }
    result.set("selectedTopicId", this.selectedTopicId)
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      throw UnsupportedOperationException(
          "${TrainingTaskPlace::class.java.name} must implement Parcelable or" +
                  " Serializable or must be an Enum."
      )
    }
    return result
  }
}
