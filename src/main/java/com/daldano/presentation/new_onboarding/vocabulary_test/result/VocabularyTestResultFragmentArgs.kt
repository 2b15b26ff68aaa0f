/*
 * Carries the result screen's single required navigation argument, the VocabularyTestResultModel,
 * and moves it into and out of a Bundle or a SavedStateHandle under the key model. Both readers
 * check, in order, that the key is present, that the model type is Parcelable or Serializable, and
 * that the stored value is non-null; on a failed check they call Preconditions2 or ErrorReporter
 * and return null. The writers choose Parcelable or Serializable storage by the model's type. The
 * model implements Serializable and not Parcelable, so the Serializable branch is the one taken.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import app.core.ErrorReporter
import app.core.Preconditions2
import androidx.lifecycle.SavedStateHandle

data class VocabularyTestResultFragmentArgs(
    val model: VocabularyTestResultModel,
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("CyclomaticComplexMethod", "ComplexCondition", "LongMethod")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VocabularyTestResultFragmentArgs? {
            // The class loader is set before any value is read, so that unparcelling the stored
            // model can resolve this app's classes.
            bundle.setClassLoader(VocabularyTestResultFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("model")) {
                Preconditions2.throwIllegalArgument("Required argument \"model\" is missing and does not have an android:defaultValue")
                // This return is reached only if throwIllegalArgument returns instead of throwing.
                return null
            }
            if (!Parcelable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java)
            ) {
                val className = VocabularyTestResultModel::class.java.name
                ErrorReporter.unsupported(
                    "$className must implement Parcelable or Serializable or must be an Enum.",
                )
                return null
            }
            // A value of another type under model passes the null check and then fails with
            // ClassCastException at the cast below.
            val model = bundle["model"]
            if (model == null) {
                Preconditions2.throwIllegalArgument("Argument \"model\" is marked as non-null but was passed a null value.")
                return null
            }
            return VocabularyTestResultFragmentArgs(model as VocabularyTestResultModel)
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle,
        ): VocabularyTestResultFragmentArgs? {
            if (!savedStateHandle.contains("model")) {
                Preconditions2.throwIllegalArgument("Required argument \"model\" is missing and does not have an android:defaultValue")
                return null
            }
            if (!Parcelable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java)
            ) {
                val className = VocabularyTestResultModel::class.java.name
                ErrorReporter.unsupported(
                    "$className must implement Parcelable or Serializable or must be an Enum.",
                )
                return null
            }
            // Casting to a nullable type lets a stored null through to the check below, while a
            // value of another type throws ClassCastException here.
            val model =
                savedStateHandle.get<Any?>("model") as VocabularyTestResultModel?
            if (model == null) {
                Preconditions2.throwIllegalArgument("Argument \"model\" is marked as non-null but was passed a null value")
                return null
            }
            return VocabularyTestResultFragmentArgs(model)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("CyclomaticComplexMethod", "ComplexCondition", "LongMethod", "deprecation")
    fun toBundle(): Bundle? {
        val result = Bundle()
        // Parcelable is tested first, so a model implementing both interfaces would be written as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            val className = VocabularyTestResultModel::class.java.name
            ErrorReporter.unsupported(
                "$className must implement Parcelable or Serializable or must be an Enum.",
            )
            return null
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("CyclomaticComplexMethod", "ComplexCondition", "LongMethod", "deprecation")
    fun toSavedStateHandle(): SavedStateHandle? {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java)) {
            result.set("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VocabularyTestResultModel::class.java)) {
            result.set("model", this.model as Serializable)
        } else {
            val className = VocabularyTestResultModel::class.java.name
            ErrorReporter.unsupported(
                "$className must implement Parcelable or Serializable or must be an Enum.",
            )
            return null
        }
        return result
    }
}
