/*
 * Converts the required String id argument between a Bundle or SavedStateStore and a data class;
 * the readers return null after Preconditions2.fail when the key is missing or null, and the
 * writers always succeed because a String needs no type check.
 */
package com.daldano.presentation.trainings.ai_dialogs.info

import android.os.Bundle
import androidx.navigation.NavArgs
import app.core.Preconditions2
import app.core.SavedStateStore

data class AiDialogInfoFragmentArgs(
  val id: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AiDialogInfoFragmentArgs? {
      bundle.classLoader = AiDialogInfoFragmentArgs::class.java.classLoader
      val __id : String?
      if (bundle.containsKey("id")) {
        // getString also yields null for a key whose value is not a String, which then fails the
        // non-null check below.
        __id = bundle.getString("id")
        if (__id == null) {
          Preconditions2.fail("Argument \"id\" is marked as non-null but was passed a null value.")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"id\" is missing and does not have an android:defaultValue")
        return null
      }
      return AiDialogInfoFragmentArgs(__id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateStore): AiDialogInfoFragmentArgs? {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        // The as String? cast throws ClassCastException if the stored value is a non-null
        // non-String.
        __id = savedStateHandle.get2("id") as String?
        if (__id == null) {
          Preconditions2.fail("Argument \"id\" is marked as non-null but was passed a null value")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"id\" is missing and does not have an android:defaultValue")
        return null
      }
      return AiDialogInfoFragmentArgs(__id)
    }
  }

  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("id", this.id)
    return __result
  }

  fun toSavedStateHandle(): SavedStateStore {
    val __result = SavedStateStore()
    __result.set("id", this.id)
    return __result
  }
}
