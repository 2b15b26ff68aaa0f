package app.core;

import com.daldano.presentation.trainings.all_completed.AllTrainingsCompletedFragment;

/**
 * Presenter for the all-trainings-completed screen; all its dependencies must be non-null.
 */
public final class AllTrainingsCompletedPresenter extends BasePresenter {
    public final TimeProvider clock;
    public final ProgressRepository progressRepository;
    public final AnalyticsServices dataSource;
    public final TrainingDependencies dependencies;
    public final EventLogger scope;

    public AllTrainingsCompletedPresenter(EventLogger scope, AnalyticsServices dataSource, TrainingDependencies dependencies, ProgressRepository progressRepository, TimeProvider clock) {
        scope.getClass();
        dataSource.getClass();
        dependencies.getClass();
        progressRepository.getClass();
        clock.getClass();
        this.scope = scope;
        this.dataSource = dataSource;
        this.dependencies = dependencies;
        this.progressRepository = progressRepository;
        this.clock = clock;
    }

    @Override
    public final void attachView(MvpView view) {
        AllTrainingsCompletedFragment fragment = (AllTrainingsCompletedFragment) view;
        fragment.getClass();
        this.view = fragment;
        TrainingDependencies trainingDependencies = this.dependencies;
        Single screensSource = trainingDependencies.lessonRepository.screensSource();
        LessonStore lessonStore = trainingDependencies.lessonRepository.store;
        Single lessonSingle = SingleFactory.create(lessonStore.database, new LessonStoreTask(lessonStore, 3)).flatMap(new TaskDispatcher(trainingDependencies));
        ProgressRepository progressRepository = this.progressRepository;
        // Zip emits only once screens, lesson and progress each have a value, then pairs them one
        // to one.
        Observable zipped = Observable.zip(screensSource, lessonSingle, progressRepository.observeProgress(), ZipFunctions.COMBINE);
        SchedulerFlags ioScheduler = Schedulers.IO;
        // Work runs on the IO scheduler and results are delivered on the main scheduler.
        ScheduledObservable subscribedOnIo = zipped.subscribeOn(ioScheduler);
        TaskScheduler mainScheduler = Schedulers2.getScheduler();
        Disposable subscribe = new ScheduledObservable(subscribedOnIo, mainScheduler, 0).subscribe(new MultiModeDelegate(5, this), ErrorHandler.DEFAULT);
        ExpiryHandler compositeDisposable = this.disposables;
        // Both subscriptions go to the shared disposables so they end together with the presenter.
        compositeDisposable.add(subscribe);
        // combineLatest emits again whenever status or the clock changes, after both have emitted
        // once.
        ScheduledObservable statusOnIo = Observable.combineLatest(progressRepository.observeStatus(), this.clock.now(), DialogUtils.COMBINER).subscribeOn(ioScheduler);
        TaskScheduler mainScheduler2 = Schedulers2.getScheduler();
        compositeDisposable.add(new ScheduledObservable(statusOnIo, mainScheduler2, 0).subscribe(new DateConverter(5, this), ErrorHandlers.DEFAULT));
    }
}
