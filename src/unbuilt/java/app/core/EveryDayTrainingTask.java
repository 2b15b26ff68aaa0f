package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.analytics.AppEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Daily "train" task that builds its training sequence from the parent use case.
 */
public final class EveryDayTrainingTask extends NewBaseTrainingPresenter {
    public final TrainingUseCase parent;

    public final AppEvent.EveryDay.TrainingTaskType taskType;

    public EveryDayTrainingTask(TrainingUseCase parent, EventLogger eventLogger, RemoteDataSource remoteDataSource, EventTracker eventTracker) {
        super(eventTracker, eventLogger, remoteDataSource);
        this.parent = parent;
        this.taskType = AppEvent.EveryDay.TrainingTaskType.TRAIN;
    }

    @Override
    public AppEvent.EveryDay.TrainingTaskType getTaskType() {
        return this.taskType;
    }

    @Override
    public Observable2 getTasksSource() {
        WordModelDao dao = this.parent.wordSource.dao;
        // Zero offset selects words relative to the current date.
        Date date = AppHelpers.getDateWithOffset(0);
        return MiscHelpers.createSingle(dao.database, new DaoCallable(dao, date, 4))
                .map(ResultMappers.wordsMapper);
    }

    /**
     * Blocks on each source in turn, so it must not run on the main thread.
     */
    @Override
    public Observable2 createTrainingSource(List wordPool) {
        TrainingsFactory factory = this.parent;
        // Order sets the session flow: leading, core, optional, closing, optional follow-up, then
        // extra.
        ArrayList trainings = new ArrayList<>();
        trainings.addAll((Collection) factory.createLeadingTrainings(wordPool).blockingGet());
        trainings.addAll((Collection) factory.createCoreTrainings(wordPool).blockingGet());
        if (factory.hasOptionalTrainings()) {
            trainings.addAll((Collection) factory.createOptionalTrainings(wordPool).blockingGet());
        }
        trainings.addAll((Collection) factory.createClosingTrainings(wordPool).blockingGet());
        // The follow-up block shares the optional check, so both are included or skipped together.
        if (factory.hasOptionalTrainings()) {
            trainings.addAll((Collection) factory.createOptionalFollowUpTrainings(wordPool).blockingGet());
        }
        if (factory.hasExtraTrainings()) {
            trainings.addAll((Collection) factory.createExtraTrainings(wordPool).blockingGet());
        }
        return Observable2.just(trainings);
    }

    @Override
    public void onTrainingEnd() {
        // Base end handling runs before the completion results are recorded.
        super.onTrainingEnd();
        AppEvent.EveryDay.TrainingTaskPlace place = this.trainingTaskPlace;
        TrainingModel trainingModel = this.getTrainingModel();
        TrainingUseCase useCase = this.parent;
        WordStore wordDao = useCase.wordStore;
        List words = trainingModel.getWords();
        MapObservable itemsSource = ((WordStoreImpl) wordDao).observeItems(words)
                .map(new TrainingCompletionMapper(trainingModel, useCase, place, 3));
        AppHelper helper = new AppHelper(4, useCase);
        // Work runs on the io scheduler with results observed on the app scheduler; the
        // subscription is added to disposables so it can be cancelled.
        Disposable disposable = new ChainedOperation(itemsSource, 3, helper).subscribeOn(Schedulers.io)
                .observeOn(Schedulers2.getScheduler())
                .subscribe(new ActionHandler5(0, this), ErrorHandler.DEFAULT);
        disposables.add(disposable);
    }
}
