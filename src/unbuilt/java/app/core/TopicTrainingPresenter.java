package app.core;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.education.topic.TopicTrainingFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;

import java.util.Objects;

public final class TopicTrainingPresenter extends BasePresenter {
    public final AppAccessRepository prefs;
    public final BannerStateProvider navigator;
    public final TopicTrainingDependencies repository;
    public final UserLanguageRepository scheduler;
    public final TranslationPracticeConfig errorHandler;
    public final TopicSelection2 resources;
    public final EventLogger analytics;
    /**
     * topicId stays -1 until a topic is chosen, and loads before that use -1.
     */
    public boolean firstLoad;
    public long topicId;

    public TopicTrainingPresenter(TopicTrainingDependencies topicTrainingDependencies, AppAccessRepository prefs, EventLogger analytics, BannerStateProvider navigator,
            TopicSelection2 resources, TranslationPracticeConfig errorHandler, UserLanguageRepository schedulers) {
        super();
        Objects.requireNonNull(topicTrainingDependencies);
        Objects.requireNonNull(prefs);
        Objects.requireNonNull(analytics);
        Objects.requireNonNull(navigator);
        Objects.requireNonNull(errorHandler);
        Objects.requireNonNull(schedulers);
        this.repository = topicTrainingDependencies;
        this.prefs = prefs;
        this.analytics = analytics;
        this.navigator = navigator;
        this.resources = resources;
        this.errorHandler = errorHandler;
        this.scheduler = schedulers;
        this.firstLoad = true;
        this.topicId = -1L;
    }

    @Override
    public final void attachView(PaywallView view) {
        TopicTrainingFragment fragment = (TopicTrainingFragment) view;
        Objects.requireNonNull(fragment);
        // Every subscription goes into disposables, so it is released with the presenter.
        this.view = fragment;
        AppAccessRepository prefs2 = this.prefs;
        ParentDispatcher parentDispatcher = prefs2.accessStateHolder;
        // Access state is mapped on Schedulers.c and then delivered on the Schedulers2 scheduler
        // for the view.
        Observable3 observable = new AccessStateObservable(parentDispatcher, 0).map(new ErrorConsumer2(16)).observeOn(Schedulers.c);
        Scheduler mainScheduler = Schedulers2.getScheduler();
        Observable3 uiObservableObserveOn = new Observable3(observable, mainScheduler, 0);
        Disposable2 subscribe = uiObservableObserveOn.subscribe(new FirstLoadConsumer(this, 0), new CallbackDispatcher(26, this));
        this.disposables.add(subscribe);
        loadTopics(this.topicId);
    }

    @Override
    public final void onStart() {
        // Each start adds another load subscription for the current topicId.
        loadTopics(this.topicId);
    }

    public final void loadTopics(long id) {
        TopicTrainingDependencies repo = this.repository;
        // Four database queries, all keyed by the same id, are merged by converter2. The result is
        // delivered on the Schedulers2 scheduler, and errors go to TaskDispatcher.typeTen.
        DeferredSource topics = MiscHelpers.createSingle(repo.topicStore.database.topicTable, new LearningDbQuery(9, id));
        WordRepository wordRepository = repo.wordRepository;
        DeferredSource wordsSource = MiscHelpers.createSingle(wordRepository.store.wordTable, new LearningDbQuery(12, id));
        ThrowableMapper throwableMapper = new ThrowableMapper(3);
        MapObservable source = new MapObservable(wordsSource, throwableMapper, 2);
        DeferredSource tasksSource = MiscHelpers.createSingle(((WordTaskRepository) repo.wordTasks).dataSource.taskTable, new LearningDbQuery(8, id));
        CrashHandlerTask crashHandlerTask = new CrashHandlerTask(26);
        MapObservable source2 = new MapObservable(tasksSource, crashHandlerTask, 2);
        DeferredSource wordsSource2 = MiscHelpers.createSingle(wordRepository.store.wordTable, new LearningDbQuery(14, id));
        ThrowableMapper throwableMapper2 = new ThrowableMapper(15);
        MapObservable source3 = new MapObservable(wordsSource2, throwableMapper2, 2);
        DateConverter converter = new DateConverter(25, repo);
        DateConverter converter2 = new DateConverter(29, converter);
        Observable3 combined =
                Observable2.combine(converter2,
                                        topics,
                                        source,
                                        source2,
                                        source3)
                        .observeOn(Schedulers.c);
        Scheduler mainScheduler = Schedulers2.getScheduler();
        Observable3 uiObservable = new Observable3(combined, mainScheduler, 0);
        Disposable2 disposable = uiObservable.subscribe(new ActionDispatcher2(16, this), TaskDispatcher.typeTen);
        this.disposables.add(disposable);
    }

    public final void openPaywall() {
        TopicTrainingFragment fragment = (TopicTrainingFragment) this.view;
        // Does nothing once the view is detached.
        if (fragment != null) {
            NavController findNavController = FragmentKt.findNavController(fragment);
            PaywallContext wordsPaywallContext = PaywallContext.TOPIC;
            AiDialogsPaywallContext context = AiDialogsPaywallContext.None;
            Objects.requireNonNull(wordsPaywallContext);
            Objects.requireNonNull(context);
            // The paywall opens with PaywallContext.TOPIC and AiDialogsPaywallContext.None.
            ActionTopicTrainingFragmentToNewPaywallFragment actionNavTrainingFragmentToPaywall = new ActionTopicTrainingFragmentToNewPaywallFragment(context, wordsPaywallContext);
            NavigationUtils.navigate(findNavController, actionNavTrainingFragmentToPaywall);
        }
    }
}
