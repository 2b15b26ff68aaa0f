/*
 * Converts the single placeStartedFrom navigation argument between a Bundle or SavedStateHandle
 * and a typed data class. The two readers check that the key is present, that TrainingTaskPlace
 * can be stored as Parcelable or Serializable, and that the value is non-null. The two writers
 * pick the put method by the same type checks. Each failed check reports through ErrorReporter or
 * calls Preconditions2.fail, then returns null.
 */
package com.daldano.presentation.trainings.additional.repetition

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.core.ErrorReporter
import app.core.Preconditions2
import androidx.lifecycle.SavedStateHandle
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

/**
 * Holds the one required argument; placeStartedFrom is non-null, so every constructed instance
 * carries a value.
 */
data class AdditionalRepetitionTrainingFragmentArgs(
  val placeStartedFrom: TrainingTaskPlace
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdditionalRepetitionTrainingFragmentArgs? {
      // Setting the class loader lets the Bundle unmarshal a Parcelable TrainingTaskPlace defined
      // in the app's own classes.
      bundle.classLoader = AdditionalRepetitionTrainingFragmentArgs::class.java.classLoader
      val __placeStartedFrom : TrainingTaskPlace?
      if (bundle.containsKey("placeStartedFrom")) {
        // This check depends only on the TrainingTaskPlace class, so the same branch runs on every
        // call; an enum passes it as Serializable.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          __placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
        } else {
          ErrorReporter.reportError(TrainingTaskPlace::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
          return null
        }
        // A key present with a null value is rejected just like a missing key, so callers get null
        // in both cases.
        if (__placeStartedFrom == null) {
          Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
        return null
      }
      return AdditionalRepetitionTrainingFragmentArgs(__placeStartedFrom)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AdditionalRepetitionTrainingFragmentArgs? {
      // Same rules as fromBundle, but no class loader is set because values are read from a
      // SavedStateHandle.
      val __placeStartedFrom : TrainingTaskPlace?
      if (savedStateHandle.contains("placeStartedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
            Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          __placeStartedFrom = savedStateHandle.get<Any>("placeStartedFrom") as TrainingTaskPlace?
        } else {
          ErrorReporter.reportError(TrainingTaskPlace::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
          return null
        }
        if (__placeStartedFrom == null) {
          Preconditions2.fail("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
        return null
      }
      return AdditionalRepetitionTrainingFragmentArgs(__placeStartedFrom)
    }
  }

  /**
   * Returns null only when TrainingTaskPlace is neither Parcelable nor Serializable; otherwise the
   * Bundle holds exactly the one key.
   */
  fun toBundle(): Bundle? {
    val __result = Bundle()
    // Parcelable is tested first, so a type that is both is written with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      __result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      __result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      ErrorReporter.reportError(TrainingTaskPlace::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }
    return __result
  }

  /**
   * Mirrors toBundle, writing the same key with the same type choice into a new SavedStateHandle,
   * so fromSavedStateHandle can read it back.
   */
  fun toSavedStateHandle(): SavedStateHandle? {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      __result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      __result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      ErrorReporter.reportError(TrainingTaskPlace::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }
    return __result
  }
}
