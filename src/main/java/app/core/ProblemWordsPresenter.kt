/*
 * Runs the problem-words training. It feeds the base presenter the problem words and a training
 * built from them. When the training ends, it saves the results, counts the day's difficult words
 * and opens the next screen.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The day's problem words task (its extra round, ProblemTrainingViewModel, with the action of its
 * own fragment): the words with mistakes in the exercises they were missed in; then the training
 * progress screen opens (ActionHandler5 kind 26).
 */
class ProblemWordsPresenter(
    private val repository: ProblemRepository,
    eventLogger: EventLogger,
    remoteDataSource: RemoteDataSource,
    eventTracker: EventTracker,
) : NewBaseTrainingPresenter(eventTracker, eventLogger, remoteDataSource) {

    override fun getTaskType() = TrainingTaskType.PROBLEM

    override fun getDefaultResult() = AnswerResult.WRONG

    /**
     * Allows zero mistakes; WRONG is the default result handed to the base presenter.
     */
    override fun getMaxMistakes() = 0

    override fun getTasksSource(): Single<List<WordModel>> = repository.problemWords()

    override fun createTrainingSource(words: List<WordModel>): Single<TrainingModel> = repository.createTraining(words)

    override fun onTrainingEnd() {
        // The base end runs first. Saving and then counting run in sequence on an IO thread. The
        // next screen opens on the main thread only if both succeed; otherwise the error is
        // logged.
        super.onTrainingEnd()
        disposables.add(
            repository.saveResults(trainingModel)
                .andThen(repository.useCase.countToday(trainingModel, VisitDao::addDifficultWordsTrained))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionHandler5(26, this)::run) { AppLogger2.INSTANCE.logError(it) }
        )
    }
}
