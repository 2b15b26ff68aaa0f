/*
 * Carries the intro screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "selectedTopicId", "placeStartedFrom" and "wordsTrainedCount".
 * placeStartedFrom is required, and its absence makes both readers throw IllegalArgumentException.
 * The other two fall back to -1 and 0 when absent. How the place value is stored depends on
 * whether TrainingTaskPlace implements Parcelable or Serializable, checked at runtime; if it
 * implements neither, every conversion throws UnsupportedOperationException.
 */
package com.daldano.presentation.trainings.words_in_sentences.intro

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

import java.io.Serializable

data class WordsInSentencesIntroFragmentArgs(
    val placeStartedFrom: TrainingTaskPlace,
    val selectedTopicId: Long = -1L,
    val wordsTrainedCount: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("selectedTopicId", this.selectedTopicId)
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. toSavedStateHandle uses the same order.
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.putSerializable("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException("${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("wordsTrainedCount", this.wordsTrainedCount)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedTopicId", this.selectedTopicId)
        if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
            result.set("placeStartedFrom", this.placeStartedFrom as Serializable)
        } else {
            throw UnsupportedOperationException("${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("wordsTrainedCount", this.wordsTrainedCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WordsInSentencesIntroFragmentArgs {
            // The class loader is set before any read so that the stored place value can be
            // unmarshalled into its own class.
            bundle.classLoader = WordsInSentencesIntroFragmentArgs::class.java.classLoader
            // An absent key gives -1 instead of an error.
            val selectedTopicId = if (bundle.containsKey("selectedTopicId")) bundle.getLong("selectedTopicId") else -1L
            val placeStartedFrom = if (bundle.containsKey("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    // A stored null becomes IllegalArgumentException. A stored object of another
                    // type fails the cast with ClassCastException.
                    bundle.get("placeStartedFrom") as TrainingTaskPlace?
                        ?: throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException("${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            val wordsTrainedCount = if (bundle.containsKey("wordsTrainedCount")) bundle.getInt("wordsTrainedCount") else 0
            // For example, a bundle holding only placeStartedFrom yields (place, -1, 0).
            return WordsInSentencesIntroFragmentArgs(placeStartedFrom, selectedTopicId, wordsTrainedCount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WordsInSentencesIntroFragmentArgs {
            val selectedTopicId = if (savedStateHandle.contains("selectedTopicId")) {
                // A SavedStateHandle can hold an explicit null under a present key, so contains
                // alone is not enough. A null here throws instead of falling back to -1.
                savedStateHandle.get<Long>("selectedTopicId") ?: throw IllegalArgumentException("Argument \"selectedTopicId\" of type long does not support null values")
            } else -1L
            val placeStartedFrom = if (savedStateHandle.contains("placeStartedFrom")) {
                if (Parcelable::class.java.isAssignableFrom(TrainingTaskPlace::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingTaskPlace::class.java)) {
                    savedStateHandle.get<TrainingTaskPlace>("placeStartedFrom")
                        ?: throw IllegalArgumentException("Argument \"placeStartedFrom\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException("${TrainingTaskPlace::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else throw IllegalArgumentException("Required argument \"placeStartedFrom\" is missing and does not have an android:defaultValue")
            val wordsTrainedCount = if (savedStateHandle.contains("wordsTrainedCount")) {
                // The same rule applies as for selectedTopicId: a present but null value throws,
                // and only an absent key gives 0.
                savedStateHandle.get<Int>("wordsTrainedCount") ?: throw IllegalArgumentException("Argument \"wordsTrainedCount\" of type integer does not support null values")
            } else 0
            return WordsInSentencesIntroFragmentArgs(placeStartedFrom, selectedTopicId, wordsTrainedCount)
        }
    }
}
