/*
 * Carries the single required navigation argument, a WordListType, between a typed object and a
 * Bundle or SavedStateHandle. Writing stores it under the key "selectedWordList" as Parcelable or
 * Serializable. Reading requires that key to be present and non-null, and casts the value back.
 * WordListType is an enum and does not implement Parcelable; since Java enums are Serializable,
 * the Serializable branches are the ones taken.
 */
package com.daldano.presentation.progress.word_list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import androidx.lifecycle.SavedStateHandle

data class ProgressWordListFragmentArgs(
    val selectedWordList: WordListType
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // For WordListType this falls through to putSerializable.
        if (Parcelable::class.java.isAssignableFrom(WordListType::class.java)) {
            result.putParcelable("selectedWordList", this.selectedWordList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
            result.putSerializable("selectedWordList", this.selectedWordList as Serializable)
        } else {
            throw UnsupportedOperationException(WordListType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(WordListType::class.java)) {
            result.set("selectedWordList", this.selectedWordList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
            result.set("selectedWordList", this.selectedWordList as Serializable)
        } else {
            throw UnsupportedOperationException(WordListType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgressWordListFragmentArgs {
            // Sets the class loader before reading, so the stored enum resolves with this app's
            // classes.
            bundle.classLoader = ProgressWordListFragmentArgs::class.java.classLoader
            val __selectedWordList : WordListType?
            if (bundle.containsKey("selectedWordList")) {
                if (Parcelable::class.java.isAssignableFrom(WordListType::class.java) ||
                        Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
                    // A value of another type under the key fails this cast with a
                    // ClassCastException.
                    __selectedWordList = bundle.get("selectedWordList") as WordListType?
                } else {
                    throw UnsupportedOperationException(WordListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, so the
                // returned args always hold a list type.
                if (__selectedWordList == null) {
                    throw IllegalArgumentException("Argument \"selectedWordList\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key always throws.
                throw IllegalArgumentException("Required argument \"selectedWordList\" is missing and does not have an android:defaultValue")
            }
            return ProgressWordListFragmentArgs(__selectedWordList)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ProgressWordListFragmentArgs {
            val __selectedWordList : WordListType?
            if (savedStateHandle.contains("selectedWordList")) {
                if (Parcelable::class.java.isAssignableFrom(WordListType::class.java) ||
                        Serializable::class.java.isAssignableFrom(WordListType::class.java)) {
                    // Reads the value untyped; as in fromBundle, the cast does the type checking.
                    __selectedWordList =
                            savedStateHandle.get<Any?>("selectedWordList") as WordListType?
                } else {
                    throw UnsupportedOperationException(WordListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedWordList == null) {
                    throw IllegalArgumentException("Argument \"selectedWordList\" is marked as non-null "
                            + "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedWordList\" is missing and does not have an android:defaultValue")
            }
            return ProgressWordListFragmentArgs(__selectedWordList)
        }
    }
}
