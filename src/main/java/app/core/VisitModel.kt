package app.core

import java.util.Date

/** One row of VisitModel: a day's goals and counts; id 0 lets SQLite assign the id. */
data class VisitModel(
    @JvmField val id: Long,
    @JvmField val date: Date,
    @JvmField val areDailyTasksFinished: Boolean?,
    @JvmField val atLeastOneTaskFinished: Boolean,
    @JvmField val repeatWordsGoal: Int,
    @JvmField val learnWordsGoal: Int,
    @JvmField val trainWordsGoal: Int,
    @JvmField val difficultWordsGoal: Int,
    @JvmField val wordsInSentencesGoal: Int,
    @JvmField val repeatedWordsCount: Int,
    @JvmField val learnedWordsCount: Int,
    @JvmField val trainedWordsCount: Int,
    @JvmField val difficultWordsTrainedCount: Int,
    @JvmField val wordsInSentencesCount: Int,
    @JvmField val problemWordsHealedCount: Int,
    @JvmField val learningsWithoutMistakes: Int,
    @JvmField val learnedWordsWithoutMistakes: Int,
    @JvmField val translationPracticeFinished: Int,
    @JvmField val sentencesTrainedCount: Int,
    @JvmField val sentencesTrainedExtraCount: Int,
    @JvmField val isEnoughWordsForAdditionalFastBrain: Boolean,
)
