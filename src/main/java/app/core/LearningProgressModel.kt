package app.core

import java.util.Date

/**
 * Data class: equality covers every field, including the mutable ones, so changing a var alters
 * equality and hash.
 */
data class LearningProgressModel(
    val id: Long,
    val creationDate: Date,
    var trainingProgress: Long,
    var trainingError: Long,
    var repetitionStep: Long,
    var repetitionDate: Date?,
    var learnedDate: Date?,
    var onFastBrain: Boolean,
    var repetitionFastBrainStep: Long,
    var repetitionFastBrainDate: Date?,
    val markedAsKnown: Boolean,
    val deletedByUser: Boolean,
    val translationPracticeFinished: Int,
    val translationSentencesFinished: Int
)
