/*
 * Carries two required, non-null strings, the correct answer and its correction, to a navigation
 * destination, and converts them to and from a Bundle and a SavedStateHandle. Both directions use
 * the keys "correctAnswer" and "correction", so a value written by toBundle or toSavedStateHandle
 * reads back unchanged through the matching from-method. Reading never falls back to a default: an
 * absent key or a stored null throws IllegalArgumentException.
 */
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AiDialogAnswerDialogArgs(
    val correctAnswer: String,
    val correction: String
) : NavArgs {
    /**
     * @return A [Bundle] holding these arguments.
     */
    fun toBundle(): Bundle {
        // Keys here must match the ones fromBundle reads, or reading the Bundle back fails as a
        // missing argument.
        val result = Bundle()
        result.putString("correctAnswer", this.correctAnswer)
        result.putString("correction", this.correction)
        return result
    }

    /**
     * @return A [SavedStateHandle] holding these arguments.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        // Same keys as the Bundle form, for code that reads arguments from a SavedStateHandle.
        val result = SavedStateHandle()
        result.set("correctAnswer", this.correctAnswer)
        result.set("correction", this.correction)
        return result
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AiDialogAnswerDialogArgs {
            bundle.classLoader = AiDialogAnswerDialogArgs::class.java.classLoader
            val __correctAnswer : String?
            if (bundle.containsKey("correctAnswer")) {
                __correctAnswer = bundle.getString("correctAnswer")
                if (__correctAnswer == null) {
                    throw IllegalArgumentException("Argument \"correctAnswer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"correctAnswer\" is missing and does not have an android:defaultValue")
            }
            // Checked after correctAnswer, so when both keys are missing the error names
            // correctAnswer.
            val __correction : String?
            if (bundle.containsKey("correction")) {
                __correction = bundle.getString("correction")
                if (__correction == null) {
                    throw IllegalArgumentException("Argument \"correction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"correction\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to String here, since every null path above has thrown.
            return AiDialogAnswerDialogArgs(__correctAnswer, __correction)
        }

        @Suppress("unused")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AiDialogAnswerDialogArgs {
            // Reads the same two keys with the same absent-or-null rules as fromBundle.
            val __correctAnswer : String?
            if (savedStateHandle.contains("correctAnswer")) {
                __correctAnswer = savedStateHandle["correctAnswer"]
                if (__correctAnswer == null) {
                    throw IllegalArgumentException("Argument \"correctAnswer\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"correctAnswer\" is missing and does not have an android:defaultValue")
            }
            val __correction : String?
            if (savedStateHandle.contains("correction")) {
                __correction = savedStateHandle["correction"]
                if (__correction == null) {
                    throw IllegalArgumentException("Argument \"correction\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"correction\" is missing and does not have an android:defaultValue")
            }
            return AiDialogAnswerDialogArgs(__correctAnswer, __correction)
        }
    }
}
