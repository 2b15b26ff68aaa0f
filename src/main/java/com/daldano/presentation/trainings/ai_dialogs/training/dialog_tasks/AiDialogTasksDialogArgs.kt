/*
 * Carries one required conversation id to a navigation destination and converts it to and from a
 * Bundle and a SavedStateHandle under the key "conversationId". Reading throws
 * IllegalArgumentException when the key is absent and, in the SavedStateHandle form, when it holds
 * null.
 */
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AiDialogTasksDialogArgs(
    val conversationId: Long
) : NavArgs {
    /**
     * @return A [Bundle] holding these arguments.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("conversationId", this.conversationId)
        return result
    }

    /**
     * @return A [SavedStateHandle] holding these arguments.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("conversationId", this.conversationId)
        return result
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AiDialogTasksDialogArgs {
            bundle.classLoader = AiDialogTasksDialogArgs::class.java.classLoader
            // A primitive Long needs no null check here: getLong returns a value for any present
            // key, defaulting to 0 when the stored value is not a Long.
            val __conversationId : Long
            if (bundle.containsKey("conversationId")) {
                __conversationId = bundle.getLong("conversationId")
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
            }
            return AiDialogTasksDialogArgs(__conversationId)
        }

        @Suppress("unused")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AiDialogTasksDialogArgs {
            // Nullable because a SavedStateHandle can hold null under the key; the check below
            // rejects that, and the value is then smart-cast to Long for the constructor.
            val __conversationId : Long?
            if (savedStateHandle.contains("conversationId")) {
                __conversationId = savedStateHandle["conversationId"]
                if (__conversationId == null) {
                    throw IllegalArgumentException("Argument \"conversationId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
            }
            return AiDialogTasksDialogArgs(__conversationId)
        }
    }
}
