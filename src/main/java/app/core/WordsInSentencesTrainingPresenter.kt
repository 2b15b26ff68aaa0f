package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.room.RoomDatabase

/**
 * Drives a words-in-sentences training: loads sentences for the given words, shows exercises one
 * by one, and on the end persists progress and statistics.
 */
class WordsInSentencesTrainingPresenter(
    private val repository: UserLanguageRepository,
    private val router: EventTracker,
    val audioPlayer: AudioPlayer,
    private val analytics: EventLogger
) : BasePresenter<WordsInSentencesTrainingFragment>() {

    /**
     * Null until the first exercise is shown, so the first exercise always counts as a type
     * change.
     */
    var currentExerciseType: ExerciseType? = null
    private var currentIndex = 0
    /**
     * Index at which the next batch analytics event fires; reportBatchStats moves it forward by up
     * to four exercises.
     */
    private var batchEnd = 0
    lateinit var trainingModel: ExerciseQueue
    /**
     * Must be set before attachView, which queries sentences for exactly these words.
     */
    var words: List<Long> = emptyList()
    var currentExercise: WordInSentence? = null
    var trainingPlace: TrainingTaskPlace = MainTaskPlace
    /** The exercises answered, in order. */
    val completedExercises = ArrayList<WordInSentence>()

    fun setupPayload(wordIds: List<Long>, place: TrainingTaskPlace) {
        words = wordIds
        trainingPlace = place
    }

    /**
     * Sentence loading runs on the io scheduler and results are delivered on the main thread; the
     * subscription is disposed with the presenter. Each word gets the exercises its first sentence
     * has a task for, in the order of the exercise types.
     */
    override fun attachView(view: WordsInSentencesTrainingFragment) {
        this.view = view
        val source = (repository.sentenceRepository.dao.getSentencesByWordIds(words) as Single<*>)
            .map { sentences ->
                val byWord = (sentences as List<*>).map { it as TranslationSentenceModel }.groupBy { it.wordId }
                words.mapNotNull { byWord[it]?.first() }.flatMap { sentence ->
                    ExerciseType.values().filter { taskOf(sentence, it).isNotBlank() }.map { WordInSentence(sentence, it) }
                }
            }
            .subscribeOn(Schedulers.io())
        disposables.add(
            source.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exercises ->
                    trainingModel = ExerciseQueue(exercises)
                    view.submitWords(ArrayList(exercises))
                    view.binding.toolbar.setMaxProgress(exercises.size)
                    showExercise(false)
                }, { it.printStackTrace() })
        )
    }

    /**
     * Releases the router (the word and sentence player) after the base detach so no playback
     * outlives the view.
     */
    override fun detachView(view: WordsInSentencesTrainingFragment) {
        super.detachView(view)
        router.release()
    }

    private fun taskOf(sentence: TranslationSentenceModel, type: ExerciseType): String = when (type) {
        ExerciseType.INSERT_WORD -> sentence.insertWordTask
        ExerciseType.CONSTRUCTOR -> sentence.constructorTask
        ExerciseType.CONSTRUCTOR_AUDIO -> sentence.constructorAudioTask
        ExerciseType.CONSTRUCTOR_INVERSE -> sentence.constructorInverseTask
    }

    /**
     * Builds one chain of completables that run strictly in order: each step starts only after the
     * previous one completes, and any failure stops the rest and is only logged. The training's
     * words count as trained in sentences today; then the intermediate screen opens.
     */
    fun onTrainingEnd() {
        AppLogger2.instance.info("[WordsInSentencesTrainingPresenter]: onTrainingEnd")
        val model = trainingModel
        // Distinct ids keep each progress row and sentence bumped once, even if several exercises
        // share it.
        val progressIds = model.exercises.map { it.wordId }.distinct()
        val sentenceIds = model.exercises.map { it.sentenceId }.distinct()
        val progressDao = (repository.exerciseRepository as WordTaskRepository).dataSource

        // Bumps the finished counter of every learning progress touched in this training
        val progressQuery = StringBuilder()
        progressQuery.append("UPDATE LearningProgressModel SET translationSentencesFinished = translationSentencesFinished + 1  WHERE id IN (")
        // One placeholder per id; ids are bound as arguments rather than concatenated into the
        // SQL.
        androidx.room.util.appendPlaceholders(progressQuery, progressIds.size)
        val progressSql = progressQuery.append(")").toString()
        val progressUpdate = updateByIds(progressDao.database, progressSql, progressIds)

        // Bumps the finished counter of every sentence shown in this training
        val sentenceQuery = StringBuilder()
        sentenceQuery.append("UPDATE TranslationSentenceModel SET finishedCount = finishedCount + 1  WHERE id IN (")
        androidx.room.util.appendPlaceholders(sentenceQuery, sentenceIds.size)
        val sentenceSql = sentenceQuery.append(")").toString()
        val sentenceUpdate = updateByIds(repository.sentenceRepository.dao.database, sentenceSql, sentenceIds)

        // Today's visit: the words trained towards the day's goal, and the sentences trained (as a
        // main or an extra task).
        val visits = repository.visitRepository
        val visitUpdate = visits.currentVisit.flatMapCompletable { visit ->
            val trained = Database.createSingle(visits.dao.database) { db ->
                val statement = db.prepare("UPDATE VisitModel SET wordsInSentencesCount = wordsInSentencesCount + ? WHERE date = ?")
                try {
                    statement.bindLong(1, progressIds.size.toLong())
                    statement.bindLong(2, DateConverter.dateToLong(visit.date)!!)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            val sentences = if (trainingPlace == MainTaskPlace) visits.dao.addSentencesTrained(sentenceIds.size, visit.date) else visits.dao.addSentencesTrainedExtra(sentenceIds.size, visit.date)
            trained.ignoreElement().andThen((sentences as Single<*>).ignoreElement())
        }.onErrorComplete()

        // All database work runs on io; only the navigation runs on the main thread.
        val disposable = progressUpdate.andThen(sentenceUpdate).andThen(visitUpdate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val fragment = view ?: return@subscribe
                val args = fragment.navArgs
                NavigationUtils.navigate(fragment.findNavController(),
                    WordsInSentencesTrainingDirections(args.placeStartedFrom, args.selectedTopicId, args.wordsTrainedCount + progressIds.size))
            }, { it.printStackTrace() })
        disposables.add(disposable)
    }

    private fun updateByIds(database: RoomDatabase, sql: String, ids: List<Long>): Completable =
        Database.createSingle(database) { db ->
            val statement = db.prepare(sql)
            try {
                ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id) }
                statement.step()
            } finally {
                statement.close()
            }
        }.ignoreElement()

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
                AppLogger2.instance.info("[WordsInSentencesTrainingPresenter]: onExerciseTypeEnded: $previousType")
            }
            currentExerciseType = exercise.type
            AppLogger2.instance.info("[WordsInSentencesTrainingPresenter]: onNewExerciseTypeStarted: ${exercise.type}")
        }

        view?.let {
            val index = currentIndex
            val currentPageHolder = it.getCurrentPageHolder()
            currentPageHolder?.reset()
            val trainingPageControl = it.binding.vpWords
            // Posted to the page control so the page switch happens after the current holder reset
            // is laid out.
            trainingPageControl.post { trainingPageControl.setCurrentItem(index, showExpressionId) }
            it.binding.toolbar.setProgress(index)
            it.setKeyboardWords(exercise.taskWords.size, exercise.keyboardWords())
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
        val window = list.subList(currentIndex, min)
        val insertWordCount = window.count { it.type == ExerciseType.INSERT_WORD }
        val constructorCount = window.count { it.type == ExerciseType.CONSTRUCTOR }
        val constructorAudioCount = window.count { it.type == ExerciseType.CONSTRUCTOR_AUDIO }
        val constructorInverseCount = window.count { it.type == ExerciseType.CONSTRUCTOR_INVERSE }
        val fromWordsInSentencesBatchEnd = BatchEndEvent(
            insertWordCount,
            constructorCount,
            constructorInverseCount,
            constructorAudioCount,
            trainingModel.exercises.size
        )
        analytics.log(fromWordsInSentencesBatchEnd)
        batchEnd = min
    }

    /**
     * The keyboard's words go into the page's blanks; once every blank is filled, the answer is
     * checked (TypedHolder kind 25 through UserLanguageRepository.fetchWithCache).
     */
    fun onKeyboardInput(input: List<String>) {
        val exercise = currentExercise ?: return
        val fragment = view ?: return
        fragment.getCurrentPageHolder()?.setInsertedWords(input)
        if (input.size < exercise.taskWords.size || exercise.result != null) {
            return
        }
        val answer = input.joinToString(" ")
        disposables.add(
            (repository.fetchWithCache(answer, exercise.sentenceId, exercise.type) as Single<*>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isRight ->
                    if (isRight as Boolean) view?.onCorrectAnswer(answer) else view?.onWrongAnswer(answer)
                }, { it.printStackTrace() })
        )
    }

    /** The answered exercise is done; the next one comes when its answer dialog closes. */
    fun scheduleNextStep() {
        currentExercise?.let { completedExercises.add(it) }
    }

    fun onAnswerDialogClosed() {
        showExercise(true)
    }

    /** The hint of the current exercise was shown (SentenceWordEvent, the stage's hint event). */
    fun onHintUsed() {
        AppLogger2.instance.info("[WordsInSentencesTrainingPresenter]: hint used on ${currentExercise?.sentenceId}")
        val exercise = currentExercise ?: return
        analytics.log(SentenceWordEvent(exercise.type.name.lowercase(), exercise.sentence.writing,
            exercise.sentenceId, exercise.taskWords.joinToString(" "), exercise.wordId))
    }

    /** The close button leaves the training. */
    fun finish() {
        view?.findNavController()?.popBackStack()
    }
}
