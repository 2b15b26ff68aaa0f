/*
 * Carries the training screen's single required argument, the Long conversationId, under the key
 * "conversationId". fromBundle reads it with getLong once the key is present, so it rejects only a
 * missing key. fromSavedStateHandle reads a nullable Long and also rejects a stored null, since a
 * long argument has no null value. Both failures throw IllegalArgumentException.
 */
package com.daldano.presentation.trainings.ai_dialogs.training

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AiDialogTrainingFragmentArgs(
    val conversationId: Long
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("conversationId", this.conversationId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("conversationId", this.conversationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AiDialogTrainingFragmentArgs {
            bundle.classLoader = AiDialogTrainingFragmentArgs::class.java.classLoader
            val __conversationId : Long
            if (bundle.containsKey("conversationId")) {
                // Bundle.getLong never returns null. A present key is taken as is, and it yields 0
                // if the stored value is not a long.
                __conversationId = bundle.getLong("conversationId")
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
            }
            return AiDialogTrainingFragmentArgs(__conversationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AiDialogTrainingFragmentArgs {
            val __conversationId : Long?
            if (savedStateHandle.contains("conversationId")) {
                __conversationId = savedStateHandle["conversationId"]
                // Unlike a Bundle read with getLong, the handle can hold an explicit null, so it
                // is checked here before the value is used as a Long.
                if (__conversationId == null) {
                    throw IllegalArgumentException("Argument \"conversationId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
            }
            return AiDialogTrainingFragmentArgs(__conversationId)
        }
    }
}
