/*
 * Runs an extra learning round with the learning presenter's word selection and the fast-brain
 * block order, then saves the results and leaves. Words come from
 * LearningTrainingPresenter.pickedWords and tasks from
 * AdditionalFastBrainPresenter.createTrainingSource. onTrainingEnd writes progress on the io
 * scheduler before popping back on the main thread.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.data.server.RemoteDataSource
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The extra learning round that choosing words opens (the learning training,
 * LearningTrainingPresenter, as an extra task): the words picked today and not learned yet, the
 * same blocks; the words left without a mistake move on to the fast-brain ladder and to
 * repetition. Its destination has no action on, so it goes back to where it was opened from.
 */
class AdditionalLearningTrainingPresenter(
    private val parent: TrainingUseCase,
    eventLogger: EventLogger,
    remoteDataSource: RemoteDataSource,
    eventTracker: EventTracker,
) : NewBaseTrainingPresenter(eventTracker, eventLogger, remoteDataSource) {

    override fun getTaskType() = TrainingTaskType.TRAIN

    override fun getTasksSource(): Single<List<WordModel>> = LearningTrainingPresenter.pickedWords(parent.wordSource)

    override fun createTrainingSource(words: List<WordModel>): Single<TrainingModel> =
        AdditionalFastBrainPresenter.createTrainingSource(parent, words)

    override fun onTrainingEnd() {
        super.onTrainingEnd()
        val store = parent.wordStore
        // concat subscribes observeLastTrain only after observeDueDate completes, so a failure in
        // the first skips the second; the error is just logged and the screen stays open. With
        // view null at completion, nothing is popped.
        disposables.add(
            parent.saveResults(trainingModel) { progress ->
                Completable.concat(listOf(store.observeDueDate(progress), store.observeLastTrain(progress)))
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.findNavController()?.popBackStack() }, { AppLogger2.INSTANCE.logError(it) })
        )
    }
}
