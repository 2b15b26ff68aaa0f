/*
 * Runs the daily fast-brain training. Its tasks are the store's fast-brain words due by today's
 * date, and AdditionalFastBrainPresenter builds the training model from them. When the training
 * ends, it saves the results first, then passes VisitDao::addTrainedWords to countToday, and hands
 * the outcome to ActionHandler5 on the main thread.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The day's fast-brain task (its extra round, AdditionalFastBrainPresenter, with the action of its
 * own fragment): the words due on the fast-brain ladder through every block
 * (AdditionalFastBrainPresenter.createTrainingSource); those left without a mistake take its next
 * rung, then the training progress screen opens (ActionHandler5 kind 12).
 */
class FastBrainPresenter(
    private val parent: TrainingUseCase,
    eventLogger: EventLogger,
    remoteDataSource: RemoteDataSource,
    eventTracker: EventTracker,
) : NewBaseTrainingPresenter(eventTracker, eventLogger, remoteDataSource) {

    override fun getTaskType() = TrainingTaskType.TRAIN

    /**
     * The store's result is cast without a check, so a wrong element type shows up only when the
     * list is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTasksSource(): Single<List<WordModel>> =
        parent.wordSource.store.getFastBrainWords(AppHelpers.getDateWithOffset(0)) as Single<List<WordModel>>

    override fun createTrainingSource(words: List<WordModel>): Single<TrainingModel> =
        AdditionalFastBrainPresenter.createTrainingSource(parent, words)

    override fun onTrainingEnd() {
        // The base class's end-of-training handling runs before the save chain is subscribed.
        super.onTrainingEnd()
        // andThen starts the count only after saving completes. If saving fails, the count is
        // skipped and the error goes to logError.
        disposables.add(
            parent.saveResults(trainingModel, parent.wordStore::observeDueDate)
                .andThen(parent.countToday(trainingModel, VisitDao::addTrainedWords))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionHandler5(12, this)::run) { AppLogger2.INSTANCE.logError(it) }
        )
    }
}
