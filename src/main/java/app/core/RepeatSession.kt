/*
 * Keeps the state of one repetition across screens: the full word list, the index of the round in
 * progress, and the flags and topic the intermediate screen was opened with. A round covers
 * ROUND_SIZE consecutive words, so at index i the first i × 20 words are done. buildSource turns
 * one round's words into a training model through the use case, copying the created trainings into
 * a mutable list.
 */
package app.core

import com.daldano.presentation.progress.word_list.WordListType
import io.reactivex.rxjava3.core.Single

/**
 * The repetition the repetition intermediate screen starts and the extra repetition rounds work
 * through: the words to repeat in rounds of 20, the round reached, and the flags the intermediate
 * screen was opened with (which it is reopened with between rounds). One per app, shared by
 * AdditionalRepetitionTrainingPresenter, ActionHandler5 kind 1 and MultiModeDelegate case 2.
 */
class RepeatSession(@JvmField val useCase: TrainingUseCase) {
    @JvmField
    val taskRepository: WordTaskRepository = useCase.wordStore

    @JvmField
    var words: List<WordModel> = emptyList()

    /** The round being trained; the rounds before it are done. */
    @JvmField
    var index = 0

    @JvmField
    var isAdditionalTask = false

    @JvmField
    var isProgressTraining = false

    @JvmField
    var isTopicTraining = false

    /**
     * Stays -1 until the intermediate presenter's setArgs stores a topic.
     */
    @JvmField
    var topicId = -1L

    @JvmField
    var wordListType = WordListType.KNOWN

    /**
     * Another name for index: index 2 means rounds 0 and 1, the first 40 words, are done.
     */
    val completedRounds: Int get() = index

    /** The rounds of 20 words, set with them when a repetition starts (MultiModeDelegate case 2). */
    @JvmField
    var totalRounds = 0

    /** One round: a choice-of-two task per word, against the clock. */
    fun buildSource(words: List<WordModel>): Single<TrainingModel> =
        useCase.createLeadingTrainings(words).map { TrainingModel(it.toMutableList()) }

    companion object {
        /**
         * The words left after index rounds are words.size − index × 20; with 45 words at index 1,
         * that is 25.
         */
        const val ROUND_SIZE = 20
    }
}
