/*
 * Runs the due fast-brain words through a training built block by block, then records the results.
 * getTasksSource yields the due words, createTrainingSource turns the pool it is given into tasks
 * through the shared TrainingUseCase, and onTrainingEnd saves the outcome asynchronously, keeping
 * the subscription in the presenter's disposables. The static createTrainingSource is also used by
 * AdditionalLearningTrainingPresenter, so both rounds share one block order.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.analytics.AppEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The extra fast-brain round: the words whose fast-brain repetition is due, trained through every
 * block of the training use case; the words left without a mistake take the next rung of the
 * fast-brain ladder, then the fast-brain intermediate screen opens (ActionHandler5 kind 0).
 */
public final class AdditionalFastBrainPresenter extends NewBaseTrainingPresenter {
    public final TrainingUseCase parent;

    public final AppEvent.EveryDay.TrainingTaskType taskType;

    public AdditionalFastBrainPresenter(TrainingUseCase parent, EventLogger eventLogger, RemoteDataSource remoteDataSource, EventTracker eventTracker) {
        // The base takes the tracker first, so the argument order differs from this constructor's
        // parameters.
        super(eventTracker, eventLogger, remoteDataSource);
        this.parent = parent;
        this.taskType = AppEvent.EveryDay.TrainingTaskType.TRAIN;
    }

    @Override
    public AppEvent.EveryDay.TrainingTaskType getTaskType() {
        return this.taskType;
    }

    @Override
    public Single<List<WordModel>> getTasksSource() {
        // Words are read through the use case's wordSource store, while results are later written
        // through its wordStore.
        WordModelDao dao = this.parent.wordSource.store;
        // Zero offset selects words relative to the current date.
        Date date = AppHelpers.getDateWithOffset(0);
        return dao.getFastBrainWords(date);
    }

    @Override
    public Single<TrainingModel> createTrainingSource(List<WordModel> wordPool) {
        return createTrainingSource(this.parent, wordPool);
    }

    /**
     * Blocks on each source in turn, so it must not run on the main thread.
     */
    public static Single<TrainingModel> createTrainingSource(TrainingUseCase factory, List<WordModel> wordPool) {
        // Order sets the session flow: leading, core, optional, closing, optional follow-up, then
        // extra.
        ArrayList<TaskModel> trainings = new ArrayList<>();
        // All blocking happens when this method is called, not on subscription: the returned
        // Single only wraps the finished list, so a subscribeOn on it does not move the work, and
        // an error from any block is thrown here instead of emitted.
        trainings.addAll(factory.createLeadingTrainings(wordPool).blockingGet());
        trainings.addAll(factory.createCoreTrainings(wordPool).blockingGet());
        if (factory.hasOptionalTrainings()) {
            trainings.addAll(factory.createOptionalTrainings(wordPool).blockingGet());
        }
        trainings.addAll(factory.createClosingTrainings(wordPool).blockingGet());
        // The follow-up block shares the optional check, so both are included or skipped together.
        if (factory.hasOptionalTrainings()) {
            trainings.addAll(factory.createOptionalFollowUpTrainings(wordPool).blockingGet());
        }
        // Example: with optional blocks off and extra blocks on, the order is leading, core,
        // closing, extra.
        if (factory.hasExtraTrainings()) {
            trainings.addAll(factory.createExtraTrainings(wordPool).blockingGet());
        }
        return Single.just(new TrainingModel(trainings));
    }

    @Override
    public void onTrainingEnd() {
        // Base end handling runs before the completion results are recorded.
        super.onTrainingEnd();
        TrainingModel trainingModel = this.getTrainingModel();
        TrainingUseCase useCase = this.parent;
        // Only observeDueDate is applied to each result here; AdditionalLearningTrainingPresenter
        // also applies observeLastTrain.
        WordTaskRepository wordDao = useCase.wordStore;
        // Work runs on the io scheduler with results observed on the main thread; the
        // subscription is added to disposables so it can be cancelled.
        Disposable disposable = useCase.saveResults(trainingModel, wordDao::observeDueDate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionHandler5(0, this)::run, error -> AppLogger2.INSTANCE.logError(error));
        // Errors are only logged, so a failed save never runs ActionHandler5 and never reaches the
        // user.
        disposables.add(disposable);
    }
}
