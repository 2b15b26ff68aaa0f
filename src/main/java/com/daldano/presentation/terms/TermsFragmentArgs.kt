/*
 * Holds the one required termsType navigation argument and moves it into and out of a Bundle or a
 * SavedStateHandle under the key termsType. Both readers throw IllegalArgumentException when the
 * key is absent or maps to null. All four methods throw UnsupportedOperationException if TermsType
 * is neither Parcelable nor Serializable. TermsType is an enum and java.lang.Enum implements
 * Serializable, so the Serializable path is the one taken.
 */
package com.daldano.presentation.terms

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import androidx.lifecycle.SavedStateHandle

data class TermsFragmentArgs(
    val termsType: TermsType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before the value is read back.
            bundle.setClassLoader(TermsFragmentArgs::class.java.classLoader)
            val __termsType : TermsType?
            if (bundle.containsKey("termsType")) {
                if (Parcelable::class.java.isAssignableFrom(TermsType::class.java) ||
                        Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
                    // The value written by toBundle comes back as the same enum constant, because
                    // Java serialization resolves enum constants by name.
                    __termsType = bundle.get("termsType") as TermsType?
                } else {
                    throw UnsupportedOperationException(TermsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__termsType == null) {
                    throw IllegalArgumentException("Argument \"termsType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"termsType\" is missing and does not have an android:defaultValue")
            }
            // The checks above leave __termsType non-null here, so it is smart-cast.
            return TermsFragmentArgs(__termsType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TermsFragmentArgs {
            val __termsType : TermsType?
            if (savedStateHandle.contains("termsType")) {
                if (Parcelable::class.java.isAssignableFrom(TermsType::class.java) ||
                        Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
                    __termsType = savedStateHandle.get<TermsType>("termsType")
                } else {
                    throw UnsupportedOperationException(TermsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null fails here, separately from the
                // missing-key error below.
                if (__termsType == null) {
                    throw IllegalArgumentException("Argument \"termsType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"termsType\" is missing and does not have an android:defaultValue")
            }
            return TermsFragmentArgs(__termsType)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // For TermsType.POLICY the Parcelable test fails and the Serializable test passes, so the
        // constant is stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
            __result.putParcelable("termsType", termsType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
            __result.putSerializable("termsType", termsType as Serializable)
        } else {
            throw UnsupportedOperationException(TermsType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }


    /**
     * Mirrors toBundle, writing into a SavedStateHandle that fromSavedStateHandle can read back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
            __result.set("termsType", termsType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
            __result.set("termsType", termsType as Serializable)
        } else {
            throw UnsupportedOperationException(TermsType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
