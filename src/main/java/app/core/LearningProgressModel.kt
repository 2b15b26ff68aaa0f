/*
 * Holds learning progress as a data class: training counters, a regular and a fast-brain
 * repetition step with nullable dates, known and deleted flags, and translation counts; only
 * training, repetition, learned and fast-brain fields are mutable.
 */
package app.core

import java.util.Date

data class LearningProgressModel(
    @JvmField val id: Long,
    @JvmField val creationDate: Date,
    @JvmField var trainingProgress: Long,
    @JvmField var trainingError: Long,
    @JvmField var repetitionStep: Long,
    @JvmField var repetitionDate: Date?,
    @JvmField var learnedDate: Date?,
    @JvmField var onFastBrain: Boolean,
    @JvmField var repetitionFastBrainStep: Long,
    @JvmField var repetitionFastBrainDate: Date?,
    @JvmField val markedAsKnown: Boolean,
    @JvmField val deletedByUser: Boolean,
    @JvmField val translationPracticeFinished: Int,
    @JvmField val translationSentencesFinished: Int
)
