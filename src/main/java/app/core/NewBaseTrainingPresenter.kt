/*
 * Drives a paged word-training screen. attachView loads words, builds a TrainingModel from them
 * off the main thread and gives it to the fragment's adapter. After that, answers, hints, skips
 * and mistake dialogs all read and change that shared model and the
 * currentExercise/currentExerciseType cursor. A reported answer either opens a MistakeDialog,
 * whose closing calls onAnswerChecked and then moves to the next page, or goes to onAnswerChecked
 * directly; that method re-queues the task as a new page until the mistake limit is reached.
 * showCurrentExercise moves the cursor, fires stage start and end hooks when the type changes, and
 * ends the training when no task remains.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.data.server.RemoteDataSource
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingStageType
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskType
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subclasses supply the word source, the model built from it and the task type. The open hooks set
 * the indexing, the mistake limit, the result given to skipped tasks and whether answers go
 * through the mistake dialog.
 */
abstract class NewBaseTrainingPresenter(
    val router: EventTracker,
    val tracker: EventLogger,
    val remoteDataSource: RemoteDataSource,
) : BasePresenter<NewBaseTrainingFragment<*, *>>() {

    /**
     * Read during construction to set currentIndex, and in showCurrentExercise to shift the page
     * position by one when true.
     */
    open fun isIndexReversed() = true
    /**
     * Starts at -1 when reversed and 0 otherwise; showCurrentExercise overwrites it with
     * nextTaskIndex() before it is used for scrolling.
     */
    var currentIndex = if (isIndexReversed()) -1 else 0
    /**
     * Placeholder meaning no stage has started yet; tasks whose type is EMPTY never change the
     * current type.
     */
    var currentExerciseType = CountdownRouter.EMPTY
    /**
     * Types that already logged a StageStartedEvent with stageIsFirst = 1, so each type logs that
     * event once per presenter.
     */
    private val startedExerciseTypes = mutableSetOf<CountdownRouter>()
    /**
     * Task on the current page; answers, hints and mistake checks all read it, and it stays null
     * until showCurrentExercise first runs.
     */
    var currentExercise: TaskModel? = null
    /**
     * Set only by the attachView subscription; any method that touches it before the load finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var trainingModel: TrainingModel

    /**
     * Sets of strings keyed by Long, sent in onTrainingEnd when non-empty and cleared only after
     * the send succeeds, so a failed send keeps them.
     */
    val sttMisspellings = mutableMapOf<Long, MutableSet<String>>()

    /**
     * Changes only through addProgress, which also pushes the new value to the toolbar.
     */
    var progress = 0
    private set

    /**
     * Retries allowed per word and exercise type: onAnswerChecked appends a copy while fewer than
     * getMaxMistakes() + 1 matching tasks exist.
     */
    open fun getMaxMistakes() = 1

    open fun isViewReady() = true

    /**
     * Result stamped on every task of a skipped exercise type before those tasks are removed.
     */
    open fun getDefaultResult() = AnswerResult.CORRECT

    abstract fun getTaskType(): TrainingTaskType

    /**
     * Read only for StageHintEvent in this class; set through setTrainingTaskPlace.
     */
    var trainingTaskPlace: TrainingTaskPlace = TrainingPlaces.MAIN
        private set

    fun setTrainingTaskPlace(place: TrainingTaskPlace) {
        this.trainingTaskPlace = place
    }

    override fun attachView(view: NewBaseTrainingFragment<*, *>) {
        super.attachView(view)

        // Errors from loading or building are logged and close the screen, since trainingModel
        // stays unset and the adapter empty.
        disposables.add(
            getTasksSource()
                .flatMap {
                    createTrainingSource(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    trainingModel = it
                    view.setAdapter(it)
                }, { error ->
                    AppLogger2.INSTANCE.logError(error)
                    this.view?.findNavController()?.popBackStack()
                })
        )
    }

    override fun detachView(view: NewBaseTrainingFragment<*, *>) {
        // Releases router after the base detach.
        super.detachView(view)
        router.release()
    }

    abstract fun createTrainingSource(words: List<WordModel>): Single<TrainingModel>

    abstract fun getTasksSource(): Single<List<WordModel>>

    /**
     * delta can be the number of words skipped at once, so progress may jump by more than one.
     */
    fun addProgress(delta: Int) {
        progress += delta
        view?.let { it.binding.toolbar.setProgress(progress) }
    }

    /**
     * isBackgrounded is set before the dialog so the screen counts as paused while the dialog is
     * open; only the leave-background callback clears it, and confirming goes to
     * onCloseTrainingConfirmClicked.
     */
    fun onCloseTrainingClicked() {
        view?.apply {
            isBackgrounded = true
            currentPageFragment()?.stopMedia()
            DialogUtils.showCloseTrainingDialog(
                context = requireContext(),
                onPositiveCallback = presenter::onCloseTrainingConfirmClicked,
                onLastMistakeShownListener = { /* Do nothing */ },
                onLeaveBackgroundTraining = {
                    isBackgrounded = false
                }
            )
        }
    }

    open fun onCloseTrainingConfirmClicked() {
        // Logs the end of the current stage, then stops media on the visible page before leaving
        // the screen.
        tracker.logEvent(
            StageEndedEvent(
                stageType = currentExerciseType.stageTypeOf()
            )
        )
        view?.apply {
            currentPageFragment()?.stopMedia()
            findNavController().popBackStack()
        }
    }

    fun onMistakeDialogClosed() {
        // The answer shown in the dialog is checked as it closes (reportAnswer waits for it).
        onAnswerChecked()
        // Scrolls only after a delay of 200, once the answer is checked and any retry page has
        // been appended.
        AppUtils.scheduleDelayedWithDisposable(this, 200) {
            showCurrentExercise(isScrolling = true)
        }
    }

    fun onExerciseTypeEnded(exercise: CountdownRouter) {
        // Only ordinal 0 has an exit effect: with the feature flag on, the content fades out, and
        // the start hook fades it back in.
        when (exercise.ordinal) {
            0 -> if (FeatureFlags.isEnabled()) view?.fadeContent(false)

            else -> Unit
        }
        AppLogger2.INSTANCE.log("""[NewBaseTrainingPresenter]: onExerciseTypeEnded: $exercise""")
    }

    fun onNewExerciseTypeStarted(exercise: CountdownRouter) {
        AppLogger2.INSTANCE.log("""[NewBaseTrainingPresenter]: onNewExerciseTypeStarted: $exercise""")
        when (exercise.ordinal) {
            0 -> if (FeatureFlags.isEnabled()) view?.fadeContent(true)

            else -> Unit
        }
        // The log uses currentExerciseType rather than the parameter; showCurrentExercise assigns
        // it just before calling, so both match there.
        when (startedExerciseTypes.contains(exercise)) {
            true -> Unit
            else -> {
                startedExerciseTypes.add(exercise)
                tracker.logEvent(
                    StageStartedEvent(
                        stageType = currentExerciseType.stageTypeOf(),
                        stageIsFirst = 1,
                        taskType = getTaskType()
                    )
                )
            }
        }

    }

    /**
     * Counts the hint on the model even when there is no current exercise, but logs the event only
     * when one exists.
     */
    fun onHintUsed() {
        AppLogger2.INSTANCE.log("""[NewBaseTrainingPresenter]: onHintUsed""")
        trainingModel.hintsCount++
        AppLogger2.INSTANCE.log("""[NewBaseTrainingPresenter]: hintsCount increased to ${trainingModel.hintsCount}""")
        currentExercise?.let {
            tracker.logEvent(
                StageHintEvent(
                    word = it.word.text,
                    place = trainingTaskPlace,
                )
            )
        }
    }

    fun onAnswerChecked() {
        // The visible page is told of the wrong answer on every call, SPEAKING included.
        view?.currentPageFragment()?.onWrongAnswer()

        // Counted before any copy is appended. With getMaxMistakes() = 1, the first mistake finds
        // 1 task and the second finds 2; 2 equals the limit plus one, so one progress point is
        // added as the word runs out of retries.
        if (trainingModel.currentTasks().count { it.exerciseType == currentExercise?.exerciseType && it.word.id == currentExercise?.word?.id } == getMaxMistakes() + 1) {
            addProgress(1)
        }

        when (currentExerciseType) {
            // A SPEAKING task is marked CORRECT with one progress point and is never re-queued.
            CountdownRouter.SPEAKING -> {
                addProgress(1)
                currentExercise?.result = AnswerResult.CORRECT
            }

            else -> {
                val errorsCount = trainingModel.currentTasks().count {
                    it.exerciseType == currentExercise?.exerciseType &&
                            it.word.id == currentExercise?.word?.id
                }
                // Worked case with limit 1: on the first mistake the count is 1 < 2, so a copy
                // with shuffled answers goes to the end of the queue; on the second mistake the
                // count is 2 and no copy is made.
                if (errorsCount < getMaxMistakes() + 1) {
                    currentExercise?.let { currentExercise ->
                        trainingModel.tasks.add(currentExercise.copy(answers = currentExercise.answers.shuffled()))
                    }

                    view?.apply {
                        // The copy just appended is taken as the last element of currentTasks(); a
                        // page is built for it and inserted at the adapter's end so the pager can
                        // reach it.
                        val nextExercise = trainingModel.currentTasks().last()
                        val trainingAdapter = adapter.value
                        val item = AppUtils.buildItems(resources, false, listOf(nextExercise))!!.first()
                        trainingAdapter.items.add(item)
                        trainingAdapter.notifyItemInserted(trainingAdapter.items.size - 1)
                    }
                }
                // Set after copying, so the appended retry keeps the original's earlier result
                // rather than WRONG.
                currentExercise?.result = AnswerResult.WRONG
            }
        }
    }

    fun onSkipExerciseClicked(exercise: CountdownRouter) {
        AppLogger2.INSTANCE.log("""[NewBaseTrainingPresenter]: onSkipExerciseClicked: $exercise""")
        // stageIsFirst = 0 marks a skip; the stage type comes from currentExerciseType, not from
        // the skipped argument.
        tracker.logEvent(
            StageStartedEvent(
                stageType = currentExerciseType.stageTypeOf(),
                taskType = getTaskType(),
                stageIsFirst = 0
            )
        )
        onExerciseTypeEnded(exercise)
        // Counts distinct words not yet CORRECT: tasks for word 7 (WRONG), word 7 (retry, WRONG),
        // word 9 (CORRECT) and word 12 (WRONG) give 2.
        val skippedCount = trainingModel.currentTasks()
            .filter { it.exerciseType == exercise }
            .filter { it.result != AnswerResult.CORRECT }
            .distinctBy { it.word.id }
            .size
        addProgress(skippedCount)
        // Прохожу циклом по всем ошибкам с этим упражнением и "завершаю" их
        // (делаю вид что нажал правильный ответ)
        val defaultResult = getDefaultResult()
        trainingModel
            .currentTasks()
            .filter { it.exerciseType == exercise }
            .forEach {
                it.result = defaultResult
            }
        // Удаляю все ошибки с этим упражнением
        trainingModel.tasks.removeIf { taskModel ->
            taskModel.exerciseType == exercise
        }

        // Removing the skipped tasks can leave none, and then the training ends instead of
        // redrawing the pages.
        if (trainingModel.nextTaskIndex() == -1) {
            onTrainingEnd()
            return
        }

        view?.let { fragment ->
            val tasks = trainingModel.currentTasks()
            val isReversed = isIndexReversed()
            // Pages are rebuilt from the remaining tasks because the removal shifted their
            // positions.
            fragment.showTasks(isReversed, tasks)
        }
        // Scrolling is animated only when at most one word was skipped; larger jumps move without
        // animation.
        showCurrentExercise(isScrolling = skippedCount < 2)
    }

    /**
     * An override that skips super drops the misspelling upload.
     */
    open fun onTrainingEnd() {
        if (sttMisspellings.isNotEmpty()) {
            disposables.add(
                remoteDataSource.sendSttMisspellings(sttMisspellings)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ sttMisspellings.clear() }, { error -> AppLogger2.INSTANCE.logError(error) })
            )
        }
        AppLogger2.INSTANCE.log("[NewBaseTrainingPresenter]: onTrainingEnd")
    }

    fun showCurrentExercise(
        isScrolling: Boolean,
    ) {
        // Also reached from onMistakeDialogClosed and from skips, so any of them can end the
        // training.
        if (trainingModel.nextTaskIndex() == -1) {
            onTrainingEnd()
            return
        }
        currentIndex = trainingModel.nextTaskIndex()
        // currentIndex indexes currentTasks(), not tasks.
        val nextValue = trainingModel.currentTasks()[currentIndex]
        currentExercise = nextValue
        // If new Exercise differs from current then refresh
        // callbacks about transitions
        if (nextValue.exerciseType != CountdownRouter.EMPTY &&
            nextValue.exerciseType != currentExerciseType
        ) {
            if (currentExerciseType != CountdownRouter.EMPTY) {
                onExerciseTypeEnded(currentExerciseType)
            }
            currentExerciseType = nextValue.exerciseType
            onNewExerciseTypeStarted(currentExerciseType)
        }

        view?.apply {
            // With reversed indexing, pages sit one position ahead of their task index: task 3
            // scrolls to page 4.
            val finalIndex = currentIndex + if (isIndexReversed()) 1 else 0
            currentPageFragment()?.stopMedia()

            // Posted to the pager's message queue so the scroll runs after the UI work already
            // queued.
            binding.viewPager.post {
                scrollToPosition(finalIndex, isScrolling)
            }
        }
    }

    /**
     * Without a ready view the answer is checked at once; otherwise a MistakeDialog is shown and
     * the check waits for it to close. The exercise event is logged in both cases.
     */
    fun reportAnswer(
        answerId: Long? = null,
        userInput: String? = null,
    ) {
        if (isViewReady()) {
            // Trying to show mistake popup in case of error
            view?.let {
                val userAnswer = currentExercise?.answers?.firstOrNull { answer -> answer.id == answerId }
                // Throws NullPointerException when no exercise is current.
                val correctAnswer = currentExercise?.word!!
                val exerciseType = currentExerciseType

                // Map user answer/correctAnswer pair to [MistakeModel] that is consumed by [MistakeDialog]
                val mistakeModel = when (exerciseType.ordinal) {
                    0, 2 -> {
                        // Ordinals 0 and 2 need an answer whose id matches answerId, and they show
                        // the text first.
                        val answer = userAnswer ?: throw MistakeDataException("userAnswer can't be null")
                        MistakeModel(
                            userAnswer = MistakeInfo(
                                answer.text,
                                answer.translation,
                                answer.transcription,
                                answer.id,
                            ),
                            correctAnswer = MistakeInfo(
                                correctAnswer.text,
                                correctAnswer.translation,
                                correctAnswer.transcription,
                                correctAnswer.id,
                            ),
                        )
                    }

                    // These types show the translation first, swapping text and translation in
                    // both infos.
                    1, 4, 5 -> {
                        val answer = userAnswer ?: throw MistakeDataException("userAnswer can't be null")
                        MistakeModel(
                            userAnswer = MistakeInfo(
                                answer.translation,
                                answer.text,
                                answer.transcription,
                                answer.id,
                            ),
                            correctAnswer = MistakeInfo(
                                correctAnswer.translation,
                                correctAnswer.text,
                                correctAnswer.transcription,
                                correctAnswer.id,
                            ),
                        )
                    }

                    3 -> {
                        // Ordinal 3 shows the typed input against the word.
                        val input = userInput ?: throw MistakeDataException("userInput can't be null")
                        MistakeModel(
                            userAnswer = MistakeInfo(input, null, null, null),
                            correctAnswer = MistakeInfo(
                                correctAnswer.text,
                                correctAnswer.translation,
                                correctAnswer.transcription,
                                correctAnswer.id,
                            ),
                        )
                    }

                    // Speech: blank or null input gives NO_SOUND and anything else gives RETRY;
                    // empty input is allowed here.
                    6 -> MistakeModel(
                        userAnswer = MistakeInfo(userInput ?: "", null, null, null),
                        correctAnswer = MistakeInfo(
                            correctAnswer.text,
                            correctAnswer.translation,
                            correctAnswer.transcription,
                            correctAnswer.id,
                        ),
                        speechMode = if (!userInput.isNullOrBlank()) SpeechMode.RETRY else SpeechMode.NO_SOUND,
                    )

                    else -> {
                        // Any other ordinal throws before a dialog appears, so neither
                        // onAnswerChecked nor the exercise event runs.
                        throw RuntimeException("there is no support for $exerciseType type")
                    }
                }

                val dialogTag = "[MistakeDialog]"
                // Skips showing when a dialog with this tag is already attached, so repeated
                // reports do not stack dialogs.
                if (it.childFragmentManager.findFragmentByTag(dialogTag) == null) {
                    MistakeDialog(
                        mistakeModel,
                        it.presenter::onMistakeDialogClosed,
                    ).show(
                        it.childFragmentManager,
                        dialogTag,
                    )
                }
            }
        } else {
            onAnswerChecked()
        }

        // Typed or spoken input wins; otherwise the chosen answer's text, or an empty string when
        // none matches answerId.
        val input = userInput
            ?: currentExercise?.answers?.firstOrNull { it.id == answerId }?.text.orEmpty()
        // Runs right after any dialog is shown and before it closes, so every report that does not
        // throw is logged.
        tracker.logEvent(
            ExerciseEvent(
                stageType = currentExerciseType.stageTypeOf(),
                target = currentExercise?.word?.text.orEmpty(),
                userInput = input,
                userInputLength = currentExercise?.word?.text.orEmpty().length,
                taskType = getTaskType().task
            )
        )
    }

    /**
     * Ordinals 0 to 6 map to fixed stage types and any other ordinal reports WORD_LIST; the same
     * ordinals drive the mistake layouts in reportAnswer.
     */
    private fun CountdownRouter.stageTypeOf() =
        when (ordinal) {
            0 -> TrainingStageType.CHOICE_OF_TWO

            1 -> TrainingStageType.TRANSLATE_FROM_NATIVE_TO_ENG

            2 -> TrainingStageType.SPELLING_INTO_LEARNING_LANG

            3 -> TrainingStageType.CONSTRUCTOR

            4 -> TrainingStageType.LISTENING

            5 -> TrainingStageType.CHOICE_OF_THREE

            6 -> TrainingStageType.SPEECH

            else -> TrainingStageType.WORD_LIST
        }
}
