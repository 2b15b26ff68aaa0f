/*
 * Holds the one required argument of the fast-brain screen, the place the training was started
 * from, and moves it between the Bundle or SavedStateHandle the navigation library uses and this
 * typed class. Both writers and both readers use the key "placeStartedFrom". Each checks at run
 * time whether the argument type is Parcelable or Serializable and throws if it is neither. The
 * readers also throw when the key is missing or holds null, since the argument has no default.
 */
package com.daldano.presentation.trainings.additional.fastbrain

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable

data class AdditionalFastBrainFragmentArgs(val placeStartedFrom: TrainingTaskPlace) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that is both is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      throw UnsupportedOperationException(
          "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This follows the same Parcelable-then-Serializable order as toBundle, so a handle and a
    // bundle built from the same args hold the value in the same form.
    if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
      result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
    } else {
      throw UnsupportedOperationException(
          "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdditionalFastBrainFragmentArgs {
      // The class loader is set before any read, so the stored enum or parcel can be rebuilt into
      // this app's class.
      bundle.setClassLoader(AdditionalFastBrainFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("placeStartedFrom")) {
        if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
            !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          throw UnsupportedOperationException(
              "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A value of another type under the key makes this cast throw ClassCastException.
        val placeStartedFrom = bundle.get("placeStartedFrom") as TrainingTaskPlace?
        if (placeStartedFrom == null) {
          throw IllegalArgumentException(
              "Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
        }
        return AdditionalFastBrainFragmentArgs(placeStartedFrom)
      }
      // A missing key is reached only when containsKey is false; a present but null key fails
      // above with a different message.
      throw IllegalArgumentException(
          "Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AdditionalFastBrainFragmentArgs {
      if (savedStateHandle.contains("placeStartedFrom")) {
        if (!Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) &&
            !Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
          throw UnsupportedOperationException(
              "${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // The handle may hold the value from a restored state, so it is read through the nullable
        // type and checked explicitly.
        val placeStartedFrom = savedStateHandle.get<TrainingTaskPlace?>("placeStartedFrom")
        if (placeStartedFrom == null) {
          throw IllegalArgumentException(
              "Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
        }
        return AdditionalFastBrainFragmentArgs(placeStartedFrom)
      }
      throw IllegalArgumentException(
          "Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
    }
  }
}
