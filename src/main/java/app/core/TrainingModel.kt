/*
 * Progress lives in the tasks themselves. nextTaskIndex scans for the first task whose result is
 * still null, so setting a result moves the training on and appending a task adds more work at the
 * end. The two counters start at 0, and nothing here changes them.
 */
package app.core

/**
 * A training's tasks, in the order they are shown (a wrong answer appends a copy of its task); a
 * task is done once it has a result. NewBaseTrainingPresenter runs it; the presenters' ends read it.
 */
class TrainingModel(val tasks: MutableList<TaskModel>) {
    var hintsCount = 0

    /**
     * Returns the live mutable list typed as List, not a copy, so a caller sees later appends and
     * results.
     */
    fun currentTasks(): List<TaskModel> = tasks

    /** The first task without a result, -1 when every task is done. */
    fun nextTaskIndex(): Int = tasks.indexOfFirst { it.result == null }

    /** The ids of the training's words, each once. */
    fun getWords(): List<Long> = tasks.map { it.word.id }.distinct()

    /** The training's words stored with a mistake once its answers are saved (TrainingUseCase.saveResults). */
    var problemWordsCount = 0
}

/** One exercise of a training: the word, the options offered and, once answered, the result. */
data class TaskModel(
    val word: WordItem,
    val answers: List<WordItem>,
    val exerciseType: CountdownRouter,
) {
    /**
     * Null means not done. With results CORRECT, null, WRONG, nextTaskIndex gives 1; once all
     * three are set it gives -1.
     */
    var result: AnswerResult? = null
}

/** A word as the exercises show it (DialogUtils case 12 builds it from a WordModel the same way). */
data class WordItem(
    @JvmField val id: Long,
    @JvmField val text: String,
    @JvmField val translation: String,
    @JvmField val transcription: String?,
)

enum class AnswerResult { CORRECT, WRONG }
