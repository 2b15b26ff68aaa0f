/*
 * Carries the single navigation argument of the language level screen, the source screen, with
 * CHOOSE_WORDS as the default. It converts to and from a Bundle and a SavedStateHandle under the
 * key "screenOpenedFrom", and when writing it tries Parcelable before Serializable. Reading falls
 * back to the default when the key is missing. It throws when the key holds null or when the type
 * supports neither form.
 */
package com.daldano.presentation.settings.language_level

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import java.io.Serializable

data class LanguageLevelFragmentArgs(
  val screenOpenedFrom: LevelAndTopicsChangeSourceScreen = LevelAndTopicsChangeSourceScreen.CHOOSE_WORDS
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If the type implements neither interface, nothing is written and the Bundle comes back
    // empty; reading that Bundle then gives CHOOSE_WORDS.
    if (Parcelable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java)) {
      result.putParcelable("screenOpenedFrom", this.screenOpenedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java)) {
      result.putSerializable("screenOpenedFrom", this.screenOpenedFrom as Serializable)
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same branch order as toBundle, but stores the value in a SavedStateHandle.
    if (Parcelable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java)) {
      result.set("screenOpenedFrom", this.screenOpenedFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java)) {
      result.set("screenOpenedFrom", this.screenOpenedFrom as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LanguageLevelFragmentArgs {
      // The class loader is set before reading so that values of app classes can be rebuilt from
      // the Bundle.
      bundle.classLoader = LanguageLevelFragmentArgs::class.java.classLoader
      val __screenOpenedFrom : LevelAndTopicsChangeSourceScreen?
      if (bundle.containsKey("screenOpenedFrom")) {
        // The check is on the class, not on the stored value, so it gives the same answer on every
        // call.
        if (Parcelable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java)) {
          // A key that is present but maps to null is rejected, not replaced by the default.
          __screenOpenedFrom = bundle.get("screenOpenedFrom") as LevelAndTopicsChangeSourceScreen?
          if (__screenOpenedFrom == null) {
            throw IllegalArgumentException("Argument \"screenOpenedFrom\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(LevelAndTopicsChangeSourceScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Example: fromBundle(Bundle()) finds no key and returns
        // LanguageLevelFragmentArgs(CHOOSE_WORDS).
        __screenOpenedFrom = LevelAndTopicsChangeSourceScreen.CHOOSE_WORDS
      }
      return LanguageLevelFragmentArgs(__screenOpenedFrom)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LanguageLevelFragmentArgs {
      // Mirrors fromBundle without the class loader step; the same default and the same two
      // exceptions apply.
      val __screenOpenedFrom : LevelAndTopicsChangeSourceScreen?
      if (savedStateHandle.contains("screenOpenedFrom")) {
        if (Parcelable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(LevelAndTopicsChangeSourceScreen::class.java)) {
          __screenOpenedFrom = savedStateHandle["screenOpenedFrom"]
          if (__screenOpenedFrom == null) {
            throw IllegalArgumentException("Argument \"screenOpenedFrom\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(LevelAndTopicsChangeSourceScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __screenOpenedFrom = LevelAndTopicsChangeSourceScreen.CHOOSE_WORDS
      }
      return LanguageLevelFragmentArgs(__screenOpenedFrom)
    }
  }
}
