/*
 * Runs a learning training over the words whose progress was created today and is still at
 * repetition step 0. The task list comes from the shared fast-brain training source. When the
 * training ends, the base end runs first. Then each word's progress is saved, followed by its due
 * date and last-train updates in that order. The trained words' distinct topic ids then go, on the
 * main thread, to the topics-learned dispatcher.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the learning training: the words picked today and not learned yet, shown first as a
 * list, then the daily train task's blocks (AdditionalFastBrainPresenter.createTrainingSource):
 * choice of two, the core, listening, constructor, follow-up listening and speaking tasks. Choice
 * of two is bit 0 of WordTaskRepository.ALL_TASK_TYPES_MASK, so a word answered right in every
 * block is learned. At the end each word's answers go into its progress; a word left without a
 * mistake moves on to the fast-brain ladder and to repetition, and the topics-learned screen opens.
 */
class LearningTrainingPresenter(
    private val parent: TrainingUseCase,
    eventLogger: EventLogger,
    remoteDataSource: RemoteDataSource,
    eventTracker: EventTracker,
) : NewBaseTrainingPresenter(eventTracker, eventLogger, remoteDataSource) {

    override fun getTaskType() = TrainingTaskType.TRAIN

    /**
     * The words come from the same word repository that the results are later loaded from.
     */
    override fun getTasksSource(): Single<List<WordModel>> = pickedWords(parent.wordSource)

    override fun createTrainingSource(words: List<WordModel>): Single<TrainingModel> =
        AdditionalFastBrainPresenter.createTrainingSource(parent, words)

    override fun onTrainingEnd() {
        // The base end handling runs before the results are saved.
        super.onTrainingEnd()
        // The model is read once, so saving and the word reload use the same training and the same
        // word ids. The concat in the save step runs the due-date update before the last-train
        // update for each progress.
        val model = trainingModel
        val store = parent.wordStore
        // The topics of the training's words go on to the topics-learned screen (TaggedDispatcher tag 0).
        disposables.add(
            parent.saveResults(model) { progress ->
                Completable.concat(listOf(store.observeDueDate(progress), store.observeLastTrain(progress)))
            }.andThen(parent.wordSource.loadWordsByIds(model.getWords()))
                .map { loaded -> (loaded as List<*>).map { (it as WordModel).topicId }.distinct() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaggedDispatcher(0, this)) { AppLogger2.INSTANCE.logError(it) }
        )
    }

    companion object {
        /** Words picked on a day (their progress created then) whose repetition has not begun (not learned yet). */
        const val PICKED_WORDS = "SELECT WordModel.* FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE WordModel.isEnabled = 1 AND LearningProgressModel.deletedByUser = 0 AND LearningProgressModel.creationDate = ? AND LearningProgressModel.repetitionStep = ? GROUP BY WordModel.id"

        /** The words picked today and not learned yet, which a learning training takes. */
        @Suppress("UNCHECKED_CAST")
        fun pickedWords(words: WordRepository): Single<List<WordModel>> {
            val dao = words.store
            // The date is today's date from getDateWithOffset(0) in millis, and the step is 0L.
            // creationDate is compared for equality, so a word counts only if its stored date
            // equals that value exactly. A word created today at step 0 is taken; one at step 1 is
            // not. GROUP BY keeps each word once.
            return Database.createSingle(dao.database, DbQueryTask(dao, PICKED_WORDS, listOf(AppHelpers.getDateWithOffset(0).time, 0L))) as Single<List<WordModel>>
        }
    }
}
