package app.core

import android.content.res.Resources
import com.daldano.data.deprecated.LanguageLevel
import com.engbright.R
import io.reactivex.rxjava3.core.Single
import java.util.Date

/** A topic row of the training tab: the topic and how many of its words there are. */
data class DirectionItemData(@JvmField val id: Long, @JvmField val title: String, @JvmField val total: Int)

/**
 * What the training tab shows (TrainingPresenter.uiState): the day's tasks with their progress,
 * the extra tasks, the user's topics, the free days left (-1 when no trial runs) and how many words
 * chosen today wait to be learned.
 */
data class TrainingState(
    @JvmField val learnProgress: ProgressState?,
    @JvmField val repeatProgress: ProgressState?,
    @JvmField val trainProgress: ProgressState?,
    @JvmField val problemProgress: ProgressState?,
    @JvmField val sentencesProgress: ProgressState?,
    @JvmField val tasks: List<ModelHolder>,
    @JvmField val extraTasks: List<ModelHolder>,
    @JvmField val extraTasksExpanded: Boolean,
    @JvmField val topics: List<DirectionItemData>,
    @JvmField val trialDaysLeft: Int,
    @JvmField val chosenWords: Int,
) {
    fun withExtraTasksExpanded(expanded: Boolean): TrainingState = copy(extraTasksExpanded = expanded)

    companion object {
        /**
         * The day's state from bright-db: words learned today of the words a day (learn: while words
         * of the user's levels and topics are left to learn), words due for repetition (repeat), fast
         * brain words due, each with today's words done (today's visit, stored on the day's first
         * load), the problem words trained today, and the selected topics with their words.
         */
        @JvmStatic
        fun load(session: TrainingSession, access: AppAccessRepository, levels: Set<LanguageLevel>): Single<TrainingState> {
            val words = session.wordRepository
            val wordsADay = session.notificationSwitchState.learningWordsInDay.get() as Int
            val selectedTopics = (words.store.database.statisticsDao.getSelectedTopics() as Single<*>).map { topics ->
                (topics as List<*>).map { it as TopicModel }
            }
            val topics = Single.zip(selectedTopics, words.loadWords()) { topics: List<TopicModel>, all: Any ->
                val byTopic = (all as List<*>).groupingBy { (it as WordModel).topicId }.eachCount()
                topics.map { DirectionItemData(it.id, it.translatedName ?: it.originalName ?: "", byTopic[it.id] ?: 0) }
            }
            val newWords = selectedTopics.flatMap { topics -> words.store.getUnlearnedWords(topics.map { it.id }) as Single<*> }
                .map { wordsOfLevels(it as List<*>, levels).size }
            // Today's visit keeps the day's goals and counts; the day's first load stores it with the words a day
            // to learn, the words due to repeat and train, and as many words in sentences where the language has them.
            val today = session.visitRepository.currentVisit.onErrorResumeNext {
                Single.zip(words.observeDue(), words.store.getFastBrainWordsCount(Date())) { due: Any, fastBrain: Any ->
                    Pair(due as Int, fastBrain as Int)
                }.flatMap { (due, fastBrain) ->
                    session.visitTracker.startDay(wordsADay, due, fastBrain, if (session.progressPresenter.isSupportedLanguage) wordsADay else 0)
                }
            }.map { listOf(it) }.onErrorReturnItem(emptyList())
            return Single.zip(
                words.observeRecent(),
                newWords,
                words.observeDue(),
                words.store.getFastBrainWordsCount(Date()),
                words.store.getWordsByCreationDate(WordRepository.getDateWithOffset(0)),
                topics,
                today,
            ) { learnedToday: Any, newWords: Any, due: Any, fastBrain: Any, chosenToday: Any, topicItems: List<DirectionItemData>, visit: List<VisitModel> ->
                val learned = learnedToday as Int
                // Today's words repeated, trained in fast brain and trained as problem words (today's visit).
                val repeated = visit.firstOrNull()?.repeatedWordsCount ?: 0
                val trained = visit.firstOrNull()?.trainedWordsCount ?: 0
                val difficult = visit.firstOrNull()?.difficultWordsTrainedCount ?: 0
                // No words left to learn and none learned today: the task has nothing to start.
                val learn = TaskView2(learned, if (newWords as Int > 0 || learned > 0) wordsADay else 0)
                // Done of the words done and still due.
                val repeat = TaskView2(repeated, repeated + due as Int)
                val train = TaskView2(trained, trained + fastBrain as Int)
                // The words-in-sentences task: today's words trained in sentences of the day's goal.
                val sentences = visit.firstOrNull()?.takeIf { it.wordsInSentencesGoal > 0 }
                    ?.let { TaskView2(it.wordsInSentencesCount, it.wordsInSentencesGoal) }
                TrainingState(
                    ProgressState(learn.completed, true, learn.total),
                    ProgressState(repeat.completed, true, repeat.total),
                    ProgressState(train.completed, true, train.total),
                    // The problem words are no task of the day: today's words trained stand as their own target.
                    ProgressState(difficult, true, difficult),
                    sentences?.let { ProgressState(it.completed, true, it.total) },
                    listOf(FallbackSource(learn), TaskItemA(repeat), TaskItemD(train)) + listOfNotNull(sentences?.let { WrapperAdapter(it) }),
                    // The extra task: translation practice, where the user's language has it (today's practices of one).
                    listOfNotNull(ProxyWrapper(TaskView2(visit.firstOrNull()?.translationPracticeFinished ?: 0, 1))
                        .takeIf { session.translationPracticeConfig.isPracticeSupportedLanguage() }),
                    false,
                    topicItems,
                    (access.accessState as? com.daldano.billing.data.AppAccessState.FreeTrial)?.daysToExpiration ?: -1,
                    maxOf(0, (chosenToday as List<*>).size - learned),
                )
            }
        }
    }
}

/**
 * The training tab's list for [state]: the day's tasks, the extra tasks under their title (each row
 * the event its tap sends), then the topics under their header.
 */
fun trainingItems(resources: Resources, state: TrainingState): List<Any> =
    state.tasks + (if (state.extraTasks.isEmpty()) emptyList() else listOf(resources.getString(R.string.extra_tasks)) + state.extraTasks.map { SessionTaskEvent(it) }) +
        ProgressHeader(resources.getString(R.string.my_progress_by_topics)) + state.topics

/** The words whose level one of [levels] covers (LanguageLevel.supportedWordsWithLevels). */
fun wordsOfLevels(words: List<*>, levels: Set<LanguageLevel>): List<WordModel> =
    words.map { it as WordModel }.filter { word -> levels.any { word.level in it.supportedWordsWithLevels } }
