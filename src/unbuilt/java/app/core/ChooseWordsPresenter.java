package app.core;

import com.daldano.presentation.choose_words.ChooseWordsFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ChooseWordsPresenter extends BasePresenter implements Priority {
    public final WordRepository settings;
    public final EventTracker scheduler;
    public final Router router;
    public final LanguageLevelPrefs repository;
    public final PageStore pageStore;
    public final Listener2 analytics;
    public final EventLogger eventBus;
    public final AnalyticsTrackerImpl disposables;
    public final VocabularyRepository wordService;
    public final TopicSelection2 pageLoader;
    public long currentKey;
    public final LinkedHashMap pagesByKey;
    public List words;
    public final LinkedHashMap loadedKeys;
    public final LinkedHashMap positionByKey;
    public boolean isLoading;
    public boolean isFinished;
    public boolean isRestoring;
    public boolean isDetached;
    public Set selectedIds;
    public final LinkedHashSet expandedIds;
    public ArrayList items;

    public ChooseWordsPresenter(EventTracker scheduler, LanguageLevelPrefs repository, TopicSelection2 pageLoader, PageStore pageStore, Listener2 analytics, EventLogger eventBus, AnalyticsTrackerImpl disposables, VocabularyRepository wordService, WordRepository settings, Router router) {
        super();
        scheduler.getClass();
        repository.getClass();
        pageStore.getClass();
        eventBus.getClass();
        disposables.getClass();
        wordService.getClass();
        settings.getClass();
        router.getClass();
        this.scheduler = scheduler;
        this.repository = repository;
        this.pageLoader = pageLoader;
        this.pageStore = pageStore;
        this.analytics = analytics;
        this.eventBus = eventBus;
        this.disposables = disposables;
        this.wordService = wordService;
        this.settings = settings;
        this.router = router;
        currentKey = -1L;
        pagesByKey = new LinkedHashMap<>();
        loadedKeys = new LinkedHashMap<>();
        positionByKey = new LinkedHashMap<>();
        items = new ArrayList<>();
        selectedIds = repository.getSelectedWordIds();
        expandedIds = new LinkedHashSet<>();
    }

    @Override
    public final void attachView(MvpView gb) {
        ChooseWordsView chooseWordsView = (ChooseWordsView) gb;
        chooseWordsView.getClass();
        view = chooseWordsView;
        if (isDetached) {
            boolean isRestoring = this.isRestoring;
            ChooseWordsFragment fragment = (ChooseWordsFragment) chooseWordsView;
            ScreenBinding screenBinding = fragment.binding;
            screenBinding.getClass();
            TopicsScreenBinding binding = (TopicsScreenBinding) screenBinding;
            binding.root.post(new RestorePositionRunnable(isRestoring, binding, fragment));
        }
        loadWords();
        eventBus.log(ContentStartState.CONTENT_START);
    }

    public final int getCurrentPosition() {
        Long key = currentKey;
        Integer position = (Integer) positionByKey.get(key);
        if (position != null) {
            return position;
        }
        return 0;
    }

    public final void loadWords() {
        if (isDetached) {
            return;
        }
        ScheduledSingle source = pageLoader.wordsStore.getAll().map(Lock.WORD_MAPPER).subscribeOn(SchedulerProvider.io);
        ThreadScheduler mainScheduler = MainThreadSchedulers.main();
        SubscriptionHandle subscription = new ScheduledSingle(source, mainScheduler, 0).subscribe(new ChooseWordsResultConsumer(this, 0), CoroutineKeys.ON_ERROR);
        expiryHandler.add(subscription);
    }

    public final void selectWord(int position) {
        Long key = currentKey;
        LinkedHashMap map = positionByKey;
        Integer lastPosition = (Integer) map.get(key);
        ExpiryHandler expiryHandler = this.expiryHandler;
        if (lastPosition != null && position > lastPosition.intValue()) {
            Object current = items.get(getCurrentPosition());
            current.getClass();
            WordToLearn shownWord = (WordToLearn) current;
            ScheduledSingle update = wordService.markShown(shownWord.wordId).subscribeOn(SchedulerProvider.io);
            ThreadScheduler mainScheduler = MainThreadSchedulers.main();
            expiryHandler.add(new ScheduledSingle(update, mainScheduler, 0).subscribe(new PresenterCallback(this, 5, shownWord), IntegerBox.ON_ERROR));
        }
        WordToLearn selectedWord = (WordToLearn) CollectionsKt.I(position, items);
        if (selectedWord != null) {
            WordShownEvent event = new WordShownEvent(selectedWord.wordLevel, selectedWord.brightLevel, selectedWord.wordId);
            eventBus.log(event);
        }
        map.put(currentKey, position);
        if (!items.isEmpty() && position != items.size()) {
            long wordId = ((WordToLearn) items.get(position)).wordId;
            CompletableTask save = MiscHelpers.createCompletable(pageLoader.wordsRepository.dao.database, new LearningDbQuery(11, wordId));
            IoScheduler io = SchedulerProvider.io;
            CompletableTask scheduled = save.subscribeOn(io).observeOn(MainThreadSchedulers.main());
            SilentObserver observer = new SilentObserver();
            scheduled.subscribeObserver(observer);
            expiryHandler.add(observer);
            Callback3 speed = Callback3.NORMAL;
            this.scheduler.playWord(wordId, this, speed);
            Long pageKey = currentKey;
            ArrayList emptyPage = new ArrayList<>();
            // Load the next page when fewer than 10 words are left.
            if (((ArrayList) pagesByKey.getOrDefault(pageKey, emptyPage)).size() - getCurrentPosition() < 10) {
                DeferredSource observable = new DeferredSource(3, new AssetLoadTask(2, this));
                AppHelper fNavigator = new AppHelper(17, this);
                MapObservable mapObservable = new MapObservable(observable, fNavigator, 0);
                expiryHandler.add(new CompletableWrapper(3, mapObservable).subscribeOn(io).observeOn(MainThreadSchedulers.main()).subscribe(new ChooseWordsRunnable(this, 0), ErrorLogger.INSTANCE));
            }
        }
    }

    public final void reset() {
        loadedKeys.clear();
        pagesByKey.clear();
        isFinished = false;
        isDetached = false;
        loadWords();
        AppUtils.postDelayed(this, 350L, new ChooseWordsAction(this, 4));
    }

    public final void updateWordState(long wordId, boolean isMarkedAsKnown, boolean isSelectedForLearning) {
        Long allWordsKey = -1L;
        WordToLearn knownWord = null;
        for (Object item : items) {
            if (((WordToLearn) item).wordId == wordId) {
                knownWord = (WordToLearn) item;
                break;
            }
        }
        if (knownWord != null) {
            knownWord.isMarkedAsKnown = isMarkedAsKnown;
        }
        WordToLearn chosenWord = null;
        for (Object item : items) {
            if (((WordToLearn) item).wordId == wordId) {
                chosenWord = (WordToLearn) item;
                break;
            }
        }
        if (chosenWord != null) {
            chosenWord.isSelectedForLearning = isSelectedForLearning;
        }
        LinkedHashMap linkedHashMap = pagesByKey;
        Iterable allWords = (ArrayList) linkedHashMap.get(allWordsKey);
        if (allWords != null) {
            WordToLearn pageWord = null;
            for (Object item : allWords) {
                if (((WordToLearn) item).wordId == wordId) {
                    pageWord = (WordToLearn) item;
                    break;
                }
            }
            if (pageWord != null) {
                pageWord.isMarkedAsKnown = isMarkedAsKnown;
            }
        }
        Iterable allWordsAgain = (ArrayList) linkedHashMap.get(allWordsKey);
        if (allWordsAgain != null) {
            WordToLearn pageWord = null;
            for (Object item : allWordsAgain) {
                if (((WordToLearn) item).wordId == wordId) {
                    pageWord = (WordToLearn) item;
                    break;
                }
            }
            if (pageWord != null) {
                pageWord.isSelectedForLearning = isSelectedForLearning;
            }
        }
        Set wordState = expandedIds;
        Long wordLong = wordId;
        if (isMarkedAsKnown) {
            wordState.add(wordLong);
            return;
        }
        wordState.remove(wordLong);
    }

    public final void loadPage() {
        Long key = currentKey;
        boolean isLoaded = loadedKeys.containsKey(key);
        CompletableTask pageStoreObs = CompleteCompletable.INSTANCE;
        CompletableTask pageLoadObs;
        if (!isLoaded) {
            long topicKey = currentKey;
            TopicSelection2 pageLoader = this.pageLoader;
            MapObservable rq;
            // Key -1 is built from all words together with the selected ids.
            if (topicKey == -1L) {
                ArrayList allWords = new ArrayList<>();
                Set keepQuantifiers = pageLoader.selectionPrefs.getSelectedWordIds();
                LinkedHashMap keptByKey = new LinkedHashMap<>();
                rq = pageLoader.wordsStore.getAll().map(new ScriptRunner(pageLoader, keepQuantifiers, keptByKey, allWords, 2));
            } else {
                rq = pageLoader.wordsRepository.dao.loadByTopicIds(kotlin.collections.a.c(topicKey)).map(new TopicWordsMapper(pageLoader, topicKey));
            }
            DateConverter vc2 = new DateConverter(15, this);
            pageLoadObs = new ChainedCompletable(rq, 3, vc2);
        } else {
            pageLoadObs = pageStoreObs;
        }
        Long pageKey = currentKey;
        if (!pagesByKey.containsKey(pageKey)) {
            DeferredSource observable = new DeferredSource(3, new AssetLoadTask(2, this));
            AppHelper fNavigator = new AppHelper(17, this);
            MapObservable mapObservable = new MapObservable(observable, fNavigator, 0);
            pageStoreObs = new CompletableWrapper(3, mapObservable);
        }
        CompletableSubscription loadObservable = new ChainedCompletable(pageLoadObs, 0, pageStoreObs).subscribeOn(SchedulerProvider.io).observeOn(MainThreadSchedulers.main()).subscribe(new ChooseWordsRunnable(this, 1), ErrorConsumer4.INSTANCE);
        expiryHandler.add(loadObservable);
    }

    @Override
    public final void schedule(long wordId, Callback3 speed) {
        speed.getClass();
        ChooseWordsView view = (ChooseWordsView) this.view;
        if (view != null) {
            getCurrentPosition();
            ((ChooseWordsFragment) view).setCurrentPage(false, false);
        }
    }

    @Override
    public final void scheduleRepeating(long wordId, Callback3 speed) {
        speed.getClass();
        ChooseWordsView view = (ChooseWordsView) this.view;
        if (view != null) {
            getCurrentPosition();
            boolean isSlow = speed == Callback3.SLOW;
            boolean isNormal = speed == Callback3.NORMAL;
            ((ChooseWordsFragment) view).setCurrentPage(isSlow, isNormal);
        }
    }
}
