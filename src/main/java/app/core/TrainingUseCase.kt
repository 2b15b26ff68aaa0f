/*
 * Each create method turns a word list into a Single of tasks of one exercise type through tasks,
 * which concatenates the per-word Singles so that task order follows word order. options supplies
 * the wrong answers: first from the similar-word DAO, then topped up with random words of the
 * topic. After a training, saveResults writes each word's per-type results in sequence and then
 * counts the problem words, while countToday adds the words to today's visit.
 */
package app.core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Builds a training's tasks from its words and writes the answers back into the words' progress.
 * The training presenters name its blocks and fields: each block gives one task per word and
 * exercise type, with answer options from the word's similar words (SimilarWordModel), topped up
 * with other words of its topic; the optional (listening) blocks follow the listening setting, the
 * extra (speaking) block the speaking one. AdditionalFastBrainPresenter.createTrainingSource puts
 * them in order.
 */
class TrainingUseCase(
    @JvmField val wordSource: WordRepository,
    @JvmField val wordStore: WordTaskRepository,
    private val similarWords: SimilarWordDao,
    private val settings: NotificationSwitchState,
) {

    fun createLeadingTrainings(words: List<WordModel>): Single<List<TaskModel>> =
        tasks(words, CountdownRouter.CHOICE_OF_TWO)

    /**
     * zipWith waits for both lists and joins them with the to-English tasks first, giving two
     * tasks per word.
     */
    fun createCoreTrainings(words: List<WordModel>): Single<List<TaskModel>> =
        tasks(words, CountdownRouter.CHOICE_OF_FOUR_TO_ENG)
            .zipWith(tasks(words, CountdownRouter.CHOICE_OF_FOUR_FROM_ENG)) { toEnglish, fromEnglish -> toEnglish + fromEnglish }

    /**
     * Reads the listening flag through its property delegate with PROPERTIES[2]; the cast throws
     * if the stored value is not a Boolean.
     */
    fun hasOptionalTrainings(): Boolean =
        settings.listeningEnabled.getValue(NotificationSwitchState.PROPERTIES[2]) as Boolean

    fun createOptionalTrainings(words: List<WordModel>): Single<List<TaskModel>> =
        tasks(words, CountdownRouter.CHOICE_OF_FOUR_LISTENING)

    fun createClosingTrainings(words: List<WordModel>): Single<List<TaskModel>> =
        tasks(words, CountdownRouter.CONSTRUCTOR)

    fun createOptionalFollowUpTrainings(words: List<WordModel>): Single<List<TaskModel>> =
        tasks(words, CountdownRouter.CHOICE_OF_THREE_LISTENING)

    /**
     * Same delegate read as the listening flag, but at PROPERTIES[3].
     */
    fun hasExtraTrainings(): Boolean =
        settings.pronouncingEnabled.getValue(NotificationSwitchState.PROPERTIES[3]) as Boolean

    fun createExtraTrainings(words: List<WordModel>): Single<List<TaskModel>> =
        tasks(words, CountdownRouter.SPEAKING)

    /** One task of [type] per word, with the number of answers that exercise shows. */
    fun tasks(words: List<WordModel>, type: CountdownRouter): Single<List<TaskModel>> = tasks(
        words, type, when (type) {
            // The word plus one other word.
            CountdownRouter.CHOICE_OF_TWO -> 2
            CountdownRouter.CHOICE_OF_THREE_LISTENING -> 3
            // Zero options, so options is asked for -1 words and returns none, and the task gets
            // an empty answer list.
            CountdownRouter.CONSTRUCTOR, CountdownRouter.SPEAKING -> 0
            else -> 4
        }
    )

    /** One task of [type] per word, each with [optionsCount] answers (the word's among them). */
    private fun tasks(words: List<WordModel>, type: CountdownRouter, optionsCount: Int): Single<List<TaskModel>> =
        Single.concat(words.map { word ->
            options(word, optionsCount - 1).map { others ->
                // The task's word is the last of the mapped words (DialogUtils kind 12).
                @Suppress("UNCHECKED_CAST")
                val items = DialogUtils.variantTwelve.apply(others + word) as List<WordItem>
                // The answers are shuffled so the right one's position varies. If fewer other
                // words were found than asked, the task has fewer answers: two similar words for a
                // choice of four gives three answers.
                val answers = if (optionsCount == 0) emptyList() else items.shuffled()
                TaskModel(items.last(), answers, type)
            }
        }).toList().map { it.toList() }

    /** Up to [count] other words: the word's similar words first, then others of its topic. */
    @Suppress("UNCHECKED_CAST")
    private fun options(word: WordModel, count: Int): Single<List<WordModel>> {
        // A count of zero or less returns at once without touching the DAO; this is how
        // zero-option types pass through.
        if (count <= 0) return Single.just(emptyList())
        // A word with no similar-word row gives an empty Maybe, which defaultIfEmpty turns into an
        // empty list. The word itself is filtered out and the rest cut to count.
        val similar: Single<List<WordModel>> = (similarWords.getById(word.id) as io.reactivex.rxjava3.core.Maybe<SimilarWordModel>)
            .flatMapSingle { model -> wordSource.loadWordsByIds(model.options.map { (it as Number).toLong() }) as Single<List<WordModel>> }
            .defaultIfEmpty(emptyList())
            .map { found -> found.filter { other -> other.id != word.id }.take(count) }
        // With count 3 and two similar words found, one random topic word is asked for. A random
        // word already among the similar ones is dropped, so the result can hold fewer than count.
        return similar.flatMap { found ->
            if (found.size >= count) {
                Single.just(found)
            } else {
                (wordSource.store.getRandomWordsOfTopic(word.id, word.topicId, count - found.size) as Single<List<WordModel>>)
                    .map { random -> found + random.filter { other -> found.none { it.id == other.id } } }
            }
        }
    }

    /**
     * Writes [model]'s answers into each word's progress: per exercise type, a right answer marks
     * the type done and a wrong one marks the word difficult in it (WordTaskRepository); then
     * [wordDone] runs on each word whose progress, as those writes stored it, has no mistake in the
     * exercise types this training ran (the error bit of a type is its ordinal; a right choice of
     * four into English clears a choice of two missed before it, ChoiceTask), and the model counts
     * the words left with a mistake in any type.
     */
    fun saveResults(model: TrainingModel, wordDone: (LearningProgressModel) -> Completable): Completable =
        wordStore.observeItems(model.getWords()).flatMapCompletable { items ->
            Completable.concat((items as List<*>).map { item ->
                val progress = item as LearningProgressModel
                // Only this word's answered tasks count, and only those whose type comes at or
                // before SPEAKING in CountdownRouter's order; unanswered tasks are skipped.
                val tasks = model.tasks.filter { it.word.id == progress.id && it.result != null && it.exerciseType.ordinal <= CountdownRouter.SPEAKING.ordinal }
                // One write per distinct type, and a single wrong answer outweighs right ones. A
                // word answered right and then wrong in a choice of two gets only the
                // difficult-word write.
                val writes = tasks.map { it.exerciseType }.distinct().map { type ->
                    Completable.defer {
                        if (tasks.any { it.exerciseType == type && it.result == AnswerResult.WRONG }) {
                            wordStore.observeTask(progress, type)
                        } else {
                            wordStore.setTaskEnabledFlow(progress, type, true)
                        }
                    }
                }
                // Checked after the writes, against trainingError as it stands then: a type of
                // ordinal 2 tests (trainingError shr 2) and 1. A word with no counted task passes,
                // so wordDone still runs for it.
                val done = Completable.defer { if (tasks.none { (progress.trainingError shr it.exerciseType.ordinal and 1L) != 0L }) wordDone(progress) else Completable.complete() }
                // A word's writes finish before its done step, and the outer concat handles the
                // words one at a time before the problem-word count is set.
                Completable.concat(writes).andThen(done)
            }).doOnComplete { model.problemWordsCount = items.count { (it as LearningProgressModel).trainingError != 0L } }
        }

    /** Adds the training's words to today's visit by [counter] (a VisitDao count); no visit today, nothing changes. */
    @Suppress("UNCHECKED_CAST")
    fun countToday(model: TrainingModel, counter: (VisitDao, Int, Date) -> Single<*>): Completable {
        // The visit DAO is reached through the word store's database.
        val visits = wordSource.store.database.phraseDao
        // If there is no last visit, or it was not today, the Maybe is empty and the call
        // completes without running counter. Otherwise counter gets the DAO, the number of
        // training words and the visit's date, and its emitted value is discarded.
        return (visits.lastVisit as Maybe<VisitModel>).filter { AppHelpers.isToday(it.date) }
            .flatMapCompletable { counter(visits, model.getWords().size, it.date).ignoreElement() }
    }
}
