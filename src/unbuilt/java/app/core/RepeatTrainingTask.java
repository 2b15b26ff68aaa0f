package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.analytics.AppEvent;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class RepeatTrainingTask extends NewBaseTrainingPresenter {
    public final RepeatSession session;
    /**
     * Analytics report this task as REPEAT.
     */
    public final AppEvent.EveryDay.TrainingTaskType taskType = AppEvent.EveryDay.TrainingTaskType.REPEAT;

    public RepeatTrainingTask(RepeatSession session2, EventLogger analyticsEventsManager, RemoteDataSource dbManager,
                               EventTracker everyDayLogger) {
        super(everyDayLogger, analyticsEventsManager, dbManager);
        Objects.requireNonNull(session2);
        Objects.requireNonNull(analyticsEventsManager);
        Objects.requireNonNull(dbManager);
        Objects.requireNonNull(everyDayLogger);
        this.session = session2;
    }

    @Override
    public final Observable2 createTrainingSource(List list) {
        RepeatSession session2 = this.session;
        Objects.requireNonNull(session2);
        return session2.buildSource(list);
    }

    @Override
    public final boolean isIndexReversed() {
        return false;
    }

    @Override
    public final int getMaxMistakes() {
        return 0;
    }

    @Override
    public final boolean isViewReady() {
        return false;
    }

    @Override
    public final AppEvent.EveryDay.TrainingTaskType getTaskType() {
        return this.taskType;
    }

    @Override
    public final Observable2 getTasksSource() {
        RepeatSession session2 = this.session;
        // Emits the element at session.index of CollectionsKt.A(words, 20). The index must be
        // within that list's size, or get throws.
        return Observable2.just(CollectionsKt.A((Iterable) session2.words, 20).get(session2.index));
    }

    @Override
    public final void onTrainingEnd() {
        // The base end-of-training handling runs before the repeat results are processed.
        super.onTrainingEnd();
        AppEvent.EveryDay.TrainingTaskPlace place = this.trainingTaskPlace;
        TrainingModel model = getTrainingModel();
        RepeatSession r = this.session;
        Objects.requireNonNull(r);
        // trainingTaskPlace must be set by now, or this throws NullPointerException.
        Objects.requireNonNull(place);
        ScopeOwner taskRepository = r.taskRepository;
        List words = model.getWords();
        // The trained words are looked up through the session's task repository. Each result is
        // mapped with the model and place.
        MapObservable mapped = ((WordTaskRepository) taskRepository).observeItems(words).map(new EventDispatcher(r, model, place, 5));
        AppServiceHub serviceHub = new AppServiceHub(4, r);
        // The work runs on Schedulers.c and delivers to this presenter on the Schedulers2
        // scheduler. The disposable is kept so it is released with the presenter.
        SubscriptionDisposable disposable = new WrappedObservable(mapped, 3, serviceHub).subscribeOn(Schedulers.c).observeOn(Schedulers2.getScheduler()).subscribe(new ActionHandler5(1, this), TaskDispatcher.typeOne);
        this.disposables.add(disposable);
    }
}
