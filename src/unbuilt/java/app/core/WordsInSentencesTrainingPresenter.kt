package app.core

import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment
import com.engbright.R

/**
 * Drives a words-in-sentences training: loads sentences for the given words, shows exercises one
 * by one, and on the end persists progress and statistics.
 */
class WordsInSentencesTrainingPresenter(
    private val progressBinding: ProgressPresenter,
    private val router: TrainingRouter,
    private val interactor: AudioPlayer,
    private val sentencesInteractor: EventTracker
) : BasePresenter<WordsInSentencesTrainingFragment>() {

    /**
     * Null until the first exercise is shown, so the first exercise always counts as a type
     * change.
     */
    private var currentExerciseType: ExerciseType? = null
    private var currentIndex = 0
    /**
     * Index at which the next batch analytics event fires; reportBatchStats moves it forward by up
     * to four exercises.
     */
    private var batchEnd = 0
    private var stepCounter = 0
    lateinit var trainingModel: ExerciseQueue
    /**
     * Must be set before attachView, which queries sentences for exactly these words.
     */
    var words: List<Any> = emptyList()
    private var currentExercise: WordInSentence? = null
    var trainingPlace: TrainingTaskPlace = TrainingPlaces.SETTINGS

    /**
     * Sentence loading runs on the io scheduler and results are delivered on the main thread; the
     * subscription is disposed with the presenter.
     */
    override fun attachView(view: WordsInSentencesTrainingFragment) {
        this.view = view
        val source = progressBinding.sentencesRepository.sentenceDao.getSentences(words)
            .map(MapSentencesAction(progressBinding, 23, words))
            .subscribeOn(BackgroundSchedulers.io)
        disposables.add(
            AsyncSingle(source, MainScheduler.get(), 0)
                .subscribe(ShowSentencesAction(this, 22, view), CommonUtils.logError)
        )
    }

    /**
     * Releases the router after the base detach so no navigation outlives the view.
     */
    override fun detachView(view: WordsInSentencesTrainingFragment) {
        super.detachView(view)
        router.release()
    }

    /**
     * Builds one chain of completables that run strictly in order: each step starts only after the
     * previous one completes, and any failure stops the rest and is only logged.
     */
    fun onTrainingEnd() {
        AppLogger.instance.logInfo("[WordsInSentencesTrainingPresenter]: onTrainingEnd")
        val model = trainingModel
        val recordedAt = trainingPlace
        val sentencesRepository = progressBinding.sentencesRepository
        val statistics = progressBinding.statisticsRepository
        val progressItems = model.progressItems
        // Distinct ids keep each progress row and sentence bumped once, even if several exercises
        // share it.
        val progressIds = progressItems.map { it.progressId }.distinct()
        val sentenceIds = progressItems.map { it.sentenceId }.distinct()
        val learningProgressRepository =
            progressBinding.learningProgressRepository as LearningProgressRepositoryImpl
        val progressDao = learningProgressRepository.progressDao

        // Bumps the finished counter of every learning progress touched in this training
        val progressQuery = StringBuilder()
        progressQuery.append("UPDATE LearningProgressModel SET translationSentencesFinished = translationSentencesFinished + 1  WHERE id IN (")
        // One placeholder per id; ids are bound as arguments rather than concatenated into the
        // SQL.
        SqlPlaceholders.append(progressIds.size, progressQuery)
        val progressSql = progressQuery.append(")").toString()
        val progressUpdate = RoomRx.completable(progressDao.database, UpdateByIdsAction(progressSql, progressIds, 0))

        val sentenceDao = sentencesRepository.sentenceDao
        // Counters are bumped in memory first, then written by progressSave; only exercises whose
        // sentence has a progress item are counted.
        for (exercise in model.completedExercises) {
            val progress = progressItems.firstOrNull { it.sentenceId == exercise.sentenceId }
            if (progress != null) {
                // Relies on the ordinal order of ExerciseType; reordering the enum would move
                // counts to the wrong counter.
                when (exercise.type.ordinal) {
                    0 -> progress.firstTypeCounter.value++
                    1 -> progress.secondTypeCounter.value++
                    2 -> progress.thirdTypeCounter.value++
                    3 -> progress.fourthTypeCounter.value++
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        val database = sentenceDao.database
        val progressSave = RoomRx.completable(database, SaveProgressAction(sentenceDao, progressItems, 1))
        // The bulk finished-count update runs before the full save of progress items.
        val afterProgress = ChainedCompletable(progressUpdate, 0, progressSave)

        // Bumps the finished counter of every sentence shown in this training
        val sentenceQuery = StringBuilder()
        sentenceQuery.append("UPDATE TranslationSentenceModel SET finishedCount = finishedCount + 1  WHERE id IN (")
        SqlPlaceholders.append(sentenceIds.size, sentenceQuery)
        val sentenceSql = sentenceQuery.append(")").toString()
        val sentenceUpdate = RoomRx.completable(database, UpdateByIdsAction(sentenceSql, sentenceIds, 5))
        val afterSentences = ChainedCompletable(afterProgress, 0, sentenceUpdate)

        val progressStats = progressBinding.statisticsRepository.updateProgress(sentences = progressIds.size)
        val afterStats = ChainedCompletable(afterSentences, 0, progressStats)

        val completedCount = model.completedCount()
        val dailyStatsDao = statistics.dailyStatsDao
        val date = CommonUtils.currentDate()
        val dailyStatSave =
            RoomRx.completable(dailyStatsDao.database, SaveDailyStatAction(dailyStatsDao, completedCount, date, 1))
        val afterDaily = ChainedCompletable(afterStats, 0, dailyStatSave)

        // Reads daily stats again after the new daily stat is saved, so the model stats see this
        // training.
        val modelStats = ChainedCompletable(statistics.getDailyStats(), 3, ModelStatsAction(progressBinding, 22, model))
        val afterModelStats = ChainedCompletable(afterDaily, 0, modelStats)

        val streak = ChainedCompletable(statistics.getTotalStats(), 3, StreakAction(progressBinding, 1))
        val afterStreak = ChainedCompletable(afterModelStats, 0, streak)

        val placeStats = ChainedCompletable(
            statistics.getDailyStats(),
            3,
            PlaceStatsAction(progressBinding, model, recordedAt, 6)
        )
        val afterPlace = ChainedCompletable(afterStreak, 0, placeStats)

        val firstQuery = MappedSingle(RoomRx.single(dailyStatsDao.database, DatabaseQuery(28)), ResultMapper(27), 2)
        val secondQuery = MappedSingle(RoomRx.single(dailyStatsDao.database, DatabaseQuery(27)), ResultMapper(28), 2)
        val zipped = ZipSingle.zip(firstQuery, secondQuery, Combiners.pair)
        val zipResult = ChainedCompletable(zipped, 3, ZipResultAction(6, progressBinding))
        val afterZip = ChainedCompletable(afterPlace, 0, zipResult)

        // With scheduling disabled an already-complete step keeps the chain shape unchanged.
        val workScheduling = if (progressBinding.isWorkSchedulingEnabled) {
            progressBinding.workScheduler.schedule(WorkRequest(WorkRequestParams(0, 0, 15, false)))
        } else {
            EmptyCompletable.instance
        }
        // All database work runs on io; only the final TrainingEndedAction runs on the main
        // thread.
        val disposable = ChainedCompletable(afterZip, 0, workScheduling)
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainScheduler.get())
            .subscribe(TrainingEndedAction(13, this), RxErrorHandlers.logError)
        disposables.add(disposable)
    }

    fun showExercise(showExpressionId: Boolean) {
        // nextIndex of -1 means no active exercise remains, which ends the training instead of
        // showing a page.
        if (trainingModel.nextIndex() == -1) {
            onTrainingEnd()
            return
        }
        currentIndex = trainingModel.nextIndex()
        val exercise = trainingModel.activeExercises()[currentIndex]
        currentExercise = exercise
        val previousType = currentExerciseType
        // Type change hooks fire only when consecutive exercises differ in type.
        if (exercise.type != previousType) {
            if (previousType != null) {
                AppLogger.instance.logInfo("[WordsInSentencesTrainingPresenter]: onExerciseTypeEnded: $previousType")
            }
            val exerciseType = exercise.type
            currentExerciseType = exerciseType
            AppLogger.instance.logInfo("[WordsInSentencesTrainingPresenter]: onNewExerciseTypeStarted: $exerciseType")
            onNewExerciseTypeStarted(exerciseType)
        }

        view?.let {
            val index = currentIndex
            val currentPageHolder = it.getCurrentPageHolder()
            currentPageHolder?.reset()
            val trainingPageControl = (it.binding as TrainingScreenBinding).trainingPageControl
            // Posted to the page control so the page switch happens after the current holder reset
            // is laid out.
            trainingPageControl.post(ShowPageAction(showExpressionId, it, index, 1))
        }
        reportBatchStats()
    }

    /**
     * Fires once per window of up to four exercises starting at currentIndex; e.g. at index 8 with
     * 10 exercises it counts items 8 and 9 and sets batchEnd to 10.
     */
    private fun reportBatchStats() {
        // Skips every index except the batch start, so one event covers the whole window.
        if (currentIndex != batchEnd) {
            return
        }
        val list = trainingModel.activeExercises()
        val min = list.size.coerceAtMost(currentIndex + 4)
        var list2 = list.subList(currentIndex, min)
        val insertWordCount = list2.count { it.type == ExerciseType.INSERT_WORD }
        val constructorCount = list2.count { it.type == ExerciseType.CONSTRUCTOR }
        val constructorAudioCount = list2.count { it.type == ExerciseType.CONSTRUCTOR_AUDIO }
        val constructorInverseCount = list2.count { it.type == ExerciseType.CONSTRUCTOR_INVERSE }
        val fromWordsInSentencesBatchEnd = BatchEndEvent(
            insertWordCount,
            constructorCount,
            constructorInverseCount,
            constructorAudioCount,
            trainingModel.exercises.size
        )
        sentencesInteractor.track(fromWordsInSentencesBatchEnd)
        batchEnd = min
    }

    private fun onNewExerciseTypeStarted(exerciseType: ExerciseType) {
        val fragment = view ?: return

        val audioPlayButton = (fragment.binding as TrainingScreenBinding).audioPlayButton
        val layoutParams = audioPlayButton.layoutParams as ExerciseLayoutParams
        // Only the audio constructor needs room under the play button; other types reset the
        // margin to 0.
        val hasMarginBottom = exerciseType == ExerciseType.CONSTRUCTOR_AUDIO
        layoutParams.bottomMargin =
            if (hasMarginBottom) audioPlayButton.resources.getDimension(R.dimen.defaultMarginSeventh).toInt() else 0
        audioPlayButton.layoutParams = layoutParams
    }

    /**
     * Auto-advance only applies to insert-word and constructor exercises; other types advance
     * elsewhere.
     */
    fun scheduleNextStep() {
        val type = currentExerciseType
        if (type != ExerciseType.INSERT_WORD && type != ExerciseType.CONSTRUCTOR) {
            return
        }
        // With audio enabled a 200 ms pause is left before the next step.
        val delay = if (interactor.isEnabled()) {
            200L
        } else {
            0L
        }
        ScrollHelper.scheduleDelayedWithDisposable(this, delay, ExerciseNextStep(this, 1))
    }
}
