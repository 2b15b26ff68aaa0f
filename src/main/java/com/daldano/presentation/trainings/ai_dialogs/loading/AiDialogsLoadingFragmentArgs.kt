/*
 * Carries the loading screen's single required argument, the string id, between navigation and the
 * fragment. toBundle and toSavedStateHandle write it under the key "id", and fromBundle and
 * fromSavedStateHandle read it back from that same key. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null id.
 */
package com.daldano.presentation.trainings.ai_dialogs.loading

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AiDialogsLoadingFragmentArgs(
    val id: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Writing and reading use the same "id" key, so a toBundle then fromBundle round trip
        // gives an instance equal to the first, since data class equality compares the id.
        val result = Bundle()
        result.putString("id", this.id)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AiDialogsLoadingFragmentArgs {
            bundle.classLoader = AiDialogsLoadingFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return AiDialogsLoadingFragmentArgs(__id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AiDialogsLoadingFragmentArgs {
            // Same checks as fromBundle, but against the handle; the value comes back as a
            // nullable String and is checked for null before use.
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return AiDialogsLoadingFragmentArgs(__id)
        }
    }
}
