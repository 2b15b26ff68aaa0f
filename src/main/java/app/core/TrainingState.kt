/*
 * load gathers eight Singles and zips them into one TrainingState, emitted once all eight have
 * emitted. The sources are words learned today, words left to learn at the chosen levels, words
 * due, fast brain words due, words picked today, topic stats, today's visit and the stored problem
 * words. Any failure fails the whole load, except the visit's, which falls back to an empty list.
 * From these counts the load builds the task views, extra tasks and progress states. The two with
 * functions change one flag on a copy, and wordsOfLevels filters words by level.
 */
package app.core

import android.graphics.drawable.Drawable
import com.daldano.billing.data.AppAccessState
import com.daldano.data.deprecated.LanguageLevel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** A topic row of the training tab: the topic, its icon and its words learned of all its words. */
data class DirectionItemData(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val icon: Drawable,
    @JvmField val learned: Int,
    @JvmField val total: Int,
) : EmptyAbstractBase()

/** The free days of access left: -1 when no trial runs. */
data class TrialInfo(@JvmField val daysLeft: Int)

/**
 * What the training tab shows (TrainingPresenter.uiState; SwitchFunction0 case 19 makes its rows):
 * the day's tasks with their progress (the words to repeat, to learn, in sentences and in fast
 * brain), the day's number and whether it is completed, the access left, the extra tasks (opened
 * or closed, started today or not), the user's topics and how many words chosen today wait to be
 * learned.
 */
data class TrainingState(
    @JvmField val learnProgress: ProgressState?,
    @JvmField val repeatProgress: ProgressState?,
    @JvmField val trainProgress: ProgressState?,
    @JvmField val problemProgress: ProgressState?,
    @JvmField val sentencesProgress: ProgressState?,
    /** The words to repeat (the TaskItemA row). */
    @JvmField val wordsTask: TaskView2?,
    /** The new words to learn (the FallbackSource row). */
    @JvmField val repeatTask: TaskView2?,
    /** The words in sentences (the WrapperAdapter row), where the language has them. */
    @JvmField val resultTask: TaskView2?,
    /** The fast brain words (the TaskItemD row). */
    @JvmField val reviewTask: TaskView2?,
    @JvmField val dayNumber: Int,
    @JvmField val isDayCompleted: Boolean,
    @JvmField val access: TrialInfo,
    @JvmField val expiredOffer: AppAccessState.Expired?,
    @JvmField val isLastDay: Boolean,
    @JvmField val extraTasks: List<ModelHolder>,
    @JvmField val extraTasksExpanded: Boolean,
    @JvmField val extraTasksStarted: Boolean,
    @JvmField val topics: List<ProgressStats>,
    @JvmField val topicsExpanded: Boolean,
    @JvmField val chosenWords: Int,
    /** The rating banner is shown (InAppReviewManager offers the rating); an answer to it hides it. */
    @JvmField val isRatingShown: Boolean = false,
) {
    /** Each of the day's tasks is done or has nothing to do. */
    fun isTrainingCompleted(): Boolean =
        listOfNotNull(wordsTask, repeatTask, resultTask, reviewTask).all { it.isCompleted() || !it.isAvailable() }

    /**
     * copy keeps every other field as loaded, so the tab can flip this flag without a new load;
     * nothing is stored.
     */
    fun withExtraTasksExpanded(expanded: Boolean): TrainingState = copy(extraTasksExpanded = expanded)

    fun withRatingShown(shown: Boolean): TrainingState = copy(isRatingShown = shown)

    companion object {
        /**
         * The day's state from bright-db: words learned today of the day's goal of new words (learn: while words
         * of the user's levels and topics are left to learn), words due for repetition (repeat), fast
         * brain words due, each with today's words done (today's visit, stored on the day's first
         * load), the problem words trained today and those left, and the selected topics with their words.
         */
        @JvmStatic
        fun load(session: TrainingSession, access: AppAccessRepository, levels: Set<LanguageLevel>): Single<TrainingState> {
            val words = session.wordRepository
            // The stored setting cast to Int. It is the learn goal when today has no visit, and
            // where the language is supported a new day also gets it as its words-in-sentences
            // goal.
            val wordsADay = session.notificationSwitchState.learningWordsInDay.get() as Int
            // Items are cast to TopicModel one by one; both the topic stats and the count of words
            // left to learn are built on this list.
            val selectedTopics = (words.store.database.statisticsDao.getSelectedTopics() as Single<*>).map { topics ->
                (topics as List<*>).map { it as TopicModel }
            }
            // Each selected topic's words in all and learned (TopicProgressStats), in the topics' order.
            val topics = selectedTopics.flatMap { topics ->
                Observable.fromIterable(topics).concatMapSingle { topic ->
                    TopicProgressStats.load(words, topic.id).map { ProgressStats(it.topicId, it.topicName, it.totalWords, it.learnedWords, topic.order) }
                }.toList()
            }
            // Only whether this count is above 0 matters: together with today's learned words, it
            // decides whether the learn task has a goal at all.
            val newWords = selectedTopics.flatMap { topics -> words.store.getUnlearnedWords(topics.map { it.id }) as Single<*> }
                .map { wordsOfLevels(it as List<*>, levels).size }
            // Today's visit keeps the day's goals and counts; the day's first load stores it with the words a day
            // to learn, the words due to repeat and train, and as many words in sentences where the language has them.
            val today = session.visitRepository.currentVisit.onErrorResumeNext {
                // Example: with 10 words a day, 25 due and 8 fast brain words, a supported
                // language starts the day with 10, 25, 8 and 10. Otherwise the last value is 0,
                // and the words-in-sentences task then stays hidden because its goal is not above
                // 0.
                Single.zip(words.observeDue(), words.store.getFastBrainWordsCount(AppHelpers.getDateWithOffset(0))) { due: Any, fastBrain: Any ->
                    Pair(due as Int, fastBrain as Int)
                }.flatMap { (due, fastBrain) ->
                    session.visitTracker.startDay(wordsADay, due, fastBrain, if (session.userLanguageRepository.isSupportedLanguage) wordsADay else 0)
                }
            }.map { listOf(it) }.onErrorReturnItem(emptyList())
            // Counts the stored problem words with a direct query. Above 0, this count opens the
            // problem extra task and is what remains of that task.
            val problemWords = Database.createSingle(words.store.database, DbQueryTask(words.store, ProblemRepository.PROBLEM_WORDS, emptyList<Any>()))
                .map { (it as List<*>).size }
            // zip calls the lambda once, after all eight sources have emitted. Most values arrive
            // as Any and are cast, so each source must emit the type its cast expects, or the load
            // fails with ClassCastException.
            return Single.zip(
                words.observeRecent(),
                newWords,
                words.observeDue(),
                words.store.getFastBrainWordsCount(AppHelpers.getDateWithOffset(0)),
                LearningTrainingPresenter.pickedWords(words).map { it.size },
                topics,
                today,
                problemWords,
            ) { learnedToday: Any, newWords: Any, due: Any, fastBrain: Any, chosenToday: Any, topicItems: List<ProgressStats>, visit: List<VisitModel>, problems: Int ->
                val learned = learnedToday as Int
                // Today's words repeated, trained in fast brain and trained as problem words (today's visit).
                val repeated = visit.firstOrNull()?.repeatedWordsCount ?: 0
                val trained = visit.firstOrNull()?.trainedWordsCount ?: 0
                // Example: with 2 problem words trained today and 5 still stored, the problem
                // extra task shows 2 of 7, and the extra tasks count as started.
                val difficult = visit.firstOrNull()?.difficultWordsTrainedCount ?: 0
                // No words left to learn and none learned today: the task has nothing to start.
                // The goal is today's visit's, the words a day only where no visit was stored.
                val learn = TaskView2(learned, if (newWords as Int > 0 || learned > 0) visit.firstOrNull()?.learnWordsGoal ?: wordsADay else 0)
                // Done of the words done and still due.
                val repeat = TaskView2(repeated, repeated + due as Int)
                // Train has the same shape as repeat: 3 trained and 7 still due give 3 of 10. The
                // learn task differs: with no words left and none learned its goal is 0, while 4
                // learned keeps the visit's goal even when none are left.
                val train = TaskView2(trained, trained + fastBrain as Int)
                // The words-in-sentences task: today's words trained in sentences of the day's goal.
                val sentences = visit.firstOrNull()?.takeIf { it.wordsInSentencesGoal > 0 }
                    ?.let { TaskView2(it.wordsInSentencesCount, it.wordsInSentencesGoal) }
                // The extra tasks: the problem words while there are any (the extra task opens their round
                // with no check of its own; done of today's trained and still left), then translation
                // practice, where the user's language has it (today's practices of one).
                val extraTasks = listOfNotNull(
                    TaskItemB(TaskView2(difficult, difficult + problems)).takeIf { problems > 0 },
                    ProxyWrapper(TaskView2(visit.firstOrNull()?.translationPracticeFinished ?: 0, 1))
                        .takeIf { session.translationPracticeConfig.isPracticeSupportedLanguage() },
                )
                // Read once, when the zip emits, so a change in access shows only on the next
                // load.
                val accessState = access.accessState
                // isLastDay below is daysLeft == 1, which is true only in a free trial with
                // exactly one day left; -1 never matches.
                val daysLeft = (accessState as? AppAccessState.FreeTrial)?.daysToExpiration ?: -1
                // Arguments are passed by position. The progress states come in the order learn,
                // repeat, train, problem, sentences, while the task views come in the order
                // repeat, learn, sentences, train. Both expanded flags start false, and
                // extraTasksStarted is true once any extra task has a done count above 0.
                TrainingState(
                    ProgressState(learn.completed, true, learn.total),
                    ProgressState(repeat.completed, true, repeat.total),
                    ProgressState(train.completed, true, train.total),
                    // The problem words are no task of the day: today's words trained stand as their own target.
                    ProgressState(difficult, true, difficult),
                    sentences?.let { ProgressState(it.completed, true, it.total) },
                    repeat,
                    learn,
                    sentences,
                    train,
                    // Today's visit numbers the days and knows whether the day's tasks are finished.
                    visit.firstOrNull()?.id?.toInt() ?: 0,
                    visit.firstOrNull()?.areDailyTasksFinished == true,
                    TrialInfo(daysLeft),
                    accessState as? AppAccessState.Expired,
                    daysLeft == 1,
                    extraTasks,
                    false,
                    extraTasks.any { it.model.completed > 0 },
                    topicItems,
                    false,
                    chosenToday as Int,
                )
            }
        }
    }
}

/** The words whose level one of [levels] covers (LanguageLevel.supportedWordsWithLevels). */
fun wordsOfLevels(words: List<*>, levels: Set<LanguageLevel>): List<WordModel> =
    words.map { it as WordModel }.filter { word -> levels.any { word.level in it.supportedWordsWithLevels } }
