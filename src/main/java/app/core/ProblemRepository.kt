/*
 * Loads the words that still carry a mistake and builds a training from the exercises each was
 * missed in. It saves the answers, then rereads the same words to count those healed. Because of
 * that order, healedCount and problemWordsCount hold only after saveResults completes.
 */
package app.core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The problem (difficult) words and a training over them: each word is trained in the exercises
 * it has a mistake in (WordTaskRepository.getEnabledTaskTypes reads them from its error bits); a
 * right answer there clears the mistake. For its callers (ProblemTrainingViewModel,
 * AdditionalProblemTrainingFragment, MultiModeDelegate case 1) it keeps the flags the training was
 * opened with, and the words healed by the last training.
 */
class ProblemRepository(@JvmField val useCase: TrainingUseCase) {
    @JvmField
    var isProgressTraining = false

    @JvmField
    var isAdditionalTraining = false

    /** Words of the last training that no longer have a mistake, and how many it had. */
    @JvmField
    var healedCount = 0

    @JvmField
    var problemWordsCount = 0

    /** Enabled words with a mistake in some exercise, not known and not deleted. */
    @Suppress("UNCHECKED_CAST")
    fun problemWords(): Single<List<WordModel>> {
        val dao = useCase.wordSource.store
        // The raw query result is cast to a word list; the query runs on the DAO's own database.
        return Database.createSingle(dao.database, DbQueryTask(dao, PROBLEM_WORDS, emptyList<Any>())) as Single<List<WordModel>>
    }

    /** One task per word and exercise it has a mistake in, exercise by exercise. */
    @Suppress("UNCHECKED_CAST")
    fun createTraining(words: List<WordModel>): Single<TrainingModel> =
        useCase.wordStore.observeItems(words.map { it.id }).flatMap { items ->
            val types = (items as List<LearningProgressModel>).associate { it.id to useCase.wordStore.getEnabledTaskTypes(it) as List<CountdownRouter> }
            // Types are deduplicated and ordered by ordinal, and concat runs each type's task
            // request in turn. Example: word A missed in types 1 and 3 and word B in type 3 give a
            // type-1 block [A], then a type-3 block [A, B].
            Single.concat(types.values.flatten().distinct().sortedBy { it.ordinal }.map { type ->
                useCase.tasks(words.filter { types[it.id].orEmpty().contains(type) }, type)
            }).toList().map { blocks -> TrainingModel(blocks.flatten().toMutableList()) }
        }

    /**
     * Writes the answers; a word left without a mistake that is not repeated yet (a word missed in
     * its learning) goes on to the fast-brain ladder and to repetition as a learned word does
     * (observeDueDate, then observeLastTrain, as LearningTrainingPresenter.onTrainingEnd saves it).
     * Then counts the words of the training left without a mistake.
     */
    fun saveResults(model: TrainingModel): Completable =
        useCase.saveResults(model) { progress ->
            val store = useCase.wordStore
            // Only a word whose repetition step is still 0 gets both updates, due date strictly
            // before last train; other words complete at once.
            if (progress.repetitionStep == 0L) Completable.concat(listOf(store.observeDueDate(progress), store.observeLastTrain(progress))) else Completable.complete()
        }
            .andThen(Single.defer { useCase.wordStore.observeItems(model.getWords()) })
            .doOnSuccess { items ->
                healedCount = (items as List<*>).count { (it as LearningProgressModel).trainingError == 0L }
                problemWordsCount = items.size
            }.ignoreElement()

    companion object {
        /** The problem words: a mistake stands in some exercise, not known, not deleted (TrainingState lists their task by it). */
        const val PROBLEM_WORDS = "SELECT WordModel.* FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.trainingError > 0 AND LearningProgressModel.deletedByUser = 0 AND LearningProgressModel.markedAsKnown = 0 AND WordModel.isEnabled = 1 GROUP BY WordModel.id"
    }
}
