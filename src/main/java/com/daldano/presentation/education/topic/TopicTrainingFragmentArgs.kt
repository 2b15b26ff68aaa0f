/*
 * Carries the single navigation argument of the topic training screen, a topic id, and moves it to
 * and from a Bundle or a SavedStateHandle under the key "selectedTopicId". Both read methods fall
 * back to -1 when the key is absent.
 */
package com.daldano.presentation.education.topic

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.core.Preconditions2

data class TopicTrainingFragmentArgs(
    val selectedTopicId: Long = -1,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, so fromBundle on this result returns the same id rather than
        // the -1 fallback.
        result.putLong("selectedTopicId", this.selectedTopicId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedTopicId", this.selectedTopicId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopicTrainingFragmentArgs {
            // The class loader is set before the bundle is read, as is usual when a bundle may
            // rebuild stored objects.
            bundle.classLoader = TopicTrainingFragmentArgs::class.java.classLoader
            return TopicTrainingFragmentArgs(
                selectedTopicId = if (bundle.containsKey("selectedTopicId")) {
                    bundle.getLong("selectedTopicId")
                } else {
                    -1L
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TopicTrainingFragmentArgs? {
            val selectedTopicId: Long?
            if (savedStateHandle.contains("selectedTopicId")) {
                selectedTopicId = savedStateHandle.get<Long>("selectedTopicId")
                // A key that is present but holds null counts as an error. If Preconditions2
                // returns instead of throwing, the result is null rather than an args object.
                if (selectedTopicId == null) {
                    Preconditions2.throwIllegalArgument("Argument \"selectedTopicId\" of type long does not support null values")
                    return null
                }
            } else {
                selectedTopicId = -1L
            }
            return TopicTrainingFragmentArgs(selectedTopicId)
        }
    }
}
