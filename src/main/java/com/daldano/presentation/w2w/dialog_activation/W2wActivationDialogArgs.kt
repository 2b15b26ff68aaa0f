/*
 * Carries the activation dialog's navigation arguments: a required non-null type, a promocode
 * whose key is required but whose value may be null, and an optional dateMillis defaulting to -1.
 * Each field is written to and read from a Bundle or a SavedStateHandle under its own name.
 * Because W2wActivationType is an enum and not Parcelable, the Serializable branch is the one
 * every conversion takes.
 */
package com.daldano.presentation.w2w.dialog_activation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle as SavedStateStore
import java.io.Serializable

data class W2wActivationDialogArgs(val type: W2wActivationType, val promocode: String?, val dateMillis: Long = -1) : NavArgs {
    /**
     * The promocode key is written even when its value is null, which fromBundle needs since it
     * rejects a missing key but accepts null. For example W2wActivationDialogArgs(Success, null)
     * writes type, dateMillis -1 and a null promocode, and reads back unchanged.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(W2wActivationType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(W2wActivationType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(W2wActivationType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("dateMillis", this.dateMillis)
        result.putString("promocode", this.promocode)
        return result
    }

    /**
     * Builds a new handle with the same three keys as toBundle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateStore {
        val result = SavedStateStore()
        if (Parcelable::class.java.isAssignableFrom(W2wActivationType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(W2wActivationType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(W2wActivationType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("dateMillis", this.dateMillis)
        result.set("promocode", this.promocode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): W2wActivationDialogArgs {
            // Set before reading so the stored enum can be deserialized with this class's loader.
            bundle.classLoader = W2wActivationDialogArgs::class.java.classLoader
            val __type : W2wActivationType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(W2wActivationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(W2wActivationType::class.java)) {
                    __type = bundle.get("type") as W2wActivationType?
                } else {
                    throw UnsupportedOperationException(W2wActivationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // A present key holding null is rejected here, separately from a missing key.
            if (__type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            }
            val __dateMillis : Long
            if (bundle.containsKey("dateMillis")) {
                // A null or non-Long value under this key reads as 0, not -1.
                __dateMillis = bundle.getLong("dateMillis")
            } else {
                __dateMillis = -1L
            }
            val __promocode : String?
            if (bundle.containsKey("promocode")) {
                // getString returns null for a stored null, which is passed through as an allowed
                // value.
                __promocode = bundle.getString("promocode")
            } else {
                // A missing promocode fails even though the property is nullable, because no
                // default is defined for it.
                throw IllegalArgumentException("Required argument \"promocode\" is missing and does not have an android:defaultValue")
            }
            return W2wActivationDialogArgs(__type, __promocode, __dateMillis)
        }

        /**
         * Same checks as fromBundle, except that a dateMillis key holding null is rejected; a
         * handle with type and a null promocode but no dateMillis yields dateMillis -1.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateStore): W2wActivationDialogArgs {
            val __type : W2wActivationType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(W2wActivationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(W2wActivationType::class.java)) {
                    __type = savedStateHandle.get<W2wActivationType?>("type")
                } else {
                    throw UnsupportedOperationException(W2wActivationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            if (__type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
            }
            val __dateMillis : Long?
            if (savedStateHandle.contains("dateMillis")) {
                __dateMillis = savedStateHandle.get<Long?>("dateMillis")
                if (__dateMillis == null) {
                    throw IllegalArgumentException("Argument \"dateMillis\" of type long does not support null values")
                }
            } else {
                __dateMillis = -1L
            }
            val __promocode : String?
            if (savedStateHandle.contains("promocode")) {
                // A promocode key holding null is accepted, matching what toSavedStateHandle
                // writes for a null value.
                __promocode = savedStateHandle.get<String?>("promocode")
            } else {
                throw IllegalArgumentException("Required argument \"promocode\" is missing and does not have an android:defaultValue")
            }
            return W2wActivationDialogArgs(__type, __promocode, __dateMillis)
        }
    }
}
