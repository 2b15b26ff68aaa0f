// The first commit's ChooseWordsPresenter members that wait: the word cards' model (all words and
// each topic's words by key, the card position, the shown word marked and its sound played, the
// next page loaded ahead, the state restored after a detach). Their Rx operators, lambdas and
// repositories (ScheduledSingle, ChooseWordsResultConsumer, PresenterCallback, LearningDbQuery,
// ChainedCompletable, TopicSelection2's wordsStore, PageStore, Router, Priority's Callback3...) are
// not in the build, and the built ChooseWordsFragment calls none of them. The rest of the class
// (fields, constructor, getCurrentPosition, updateWordState) stands in ChooseWordsPresenter.java.
// Out of the build.
package app.core;

import com.daldano.presentation.choose_words.ChooseWordsFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Drives the word-card screen. loadWords and loadPage fetch words on the io scheduler and deliver
 * them on the main thread. selectWord reacts to each card change. schedule and scheduleRepeating
 * are the Priority callbacks, and selectWord hands this presenter to scheduler.playWord as the
 * listener. Every subscription is handed to expiryHandler.
 */
public final class ChooseWordsPresenter extends BasePresenter implements Priority {
    @Override
    public final void attachView(MvpView gb) {
        // The getClass() call throws NullPointerException on a null view before anything is
        // stored.
        ChooseWordsView chooseWordsView = (ChooseWordsView) gb;
        chooseWordsView.getClass();
        // The view is stored before the restore and the load, because loadWords' consumer and the
        // Priority callbacks read this.view.
        view = chooseWordsView;
        if (isDetached) {
            boolean isRestoring = this.isRestoring;
            // These casts tie the restore path to ChooseWordsFragment and TopicsScreenBinding; any
            // other view type throws ClassCastException here.
            ChooseWordsFragment fragment = (ChooseWordsFragment) chooseWordsView;
            ScreenBinding screenBinding = fragment.binding;
            screenBinding.getClass();
            TopicsScreenBinding binding = (TopicsScreenBinding) screenBinding;
            // Posting to the root view runs the restore on a later turn of the main thread, not
            // inside attachView.
            binding.root.post(new RestorePositionRunnable(isRestoring, binding, fragment));
        }
        // While isDetached is still true, loadWords returns without loading, so a reattach only
        // restores the position. Only reset clears isDetached and loads again.
        loadWords();
        eventBus.log(ContentStartState.CONTENT_START);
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

    /**
     * Called with the new card position. The position already recorded for currentKey decides
     * whether the previously current word is marked as shown.
     */
    public final void selectWord(int position) {
        Long key = currentKey;
        LinkedHashMap map = positionByKey;
        Integer lastPosition = (Integer) map.get(key);
        ExpiryHandler expiryHandler = this.expiryHandler;
        // For example, with 4 recorded for the key, a move to 5 marks the word at
        // getCurrentPosition() as shown, while a move back to 3 marks nothing. If the key has no
        // recorded position yet, nothing is marked.
        if (lastPosition != null && position > lastPosition.intValue()) {
            Object current = items.get(getCurrentPosition());
            current.getClass();
            WordToLearn shownWord = (WordToLearn) current;
            ScheduledSingle update = wordService.markShown(shownWord.wordId).subscribeOn(SchedulerProvider.io);
            ThreadScheduler mainScheduler = MainThreadSchedulers.main();
            expiryHandler.add(new ScheduledSingle(update, mainScheduler, 0).subscribe(new PresenterCallback(this, 5, shownWord), IntegerBox.ON_ERROR));
        }
        WordToLearn selectedWord = (WordToLearn) CollectionsKt.I(position, items);
        // A null selectedWord skips only the event; the steps below still run.
        if (selectedWord != null) {
            WordShownEvent event = new WordShownEvent(selectedWord.wordLevel, selectedWord.brightLevel, selectedWord.wordId);
            eventBus.log(event);
        }
        // The position is recorded after the comparison above, so the next call compares against
        // this position.
        map.put(currentKey, position);
        // An empty list, or a position equal to items.size(), skips saving, playing and paging,
        // but the position has already been recorded.
        if (!items.isEmpty() && position != items.size()) {
            long wordId = ((WordToLearn) items.get(position)).wordId;
            // The write for the selected word id runs on io and its result goes to a
            // SilentObserver, which is itself kept in expiryHandler.
            CompletableTask save = MiscHelpers.createCompletable(pageLoader.wordsRepository.dao.database, new LearningDbQuery(11, wordId));
            IoScheduler io = SchedulerProvider.io;
            CompletableTask scheduled = save.subscribeOn(io).observeOn(MainThreadSchedulers.main());
            SilentObserver observer = new SilentObserver();
            scheduled.subscribeObserver(observer);
            expiryHandler.add(observer);
            Callback3 speed = Callback3.NORMAL;
            // Passes this presenter, which implements Priority's schedule and scheduleRepeating,
            // together with the NORMAL speed.
            this.scheduler.playWord(wordId, this, speed);
            Long pageKey = currentKey;
            ArrayList emptyPage = new ArrayList<>();
            // Load the next page when fewer than 10 words are left.
            if (((ArrayList) pagesByKey.getOrDefault(pageKey, emptyPage)).size() - getCurrentPosition() < 10) {
                // For example, a 25-word page at position 16 leaves 9 words, so the next page is
                // requested; at position 15 it leaves 10 and nothing is loaded. A key with no page
                // counts as size 0 and so always triggers a load.
                DeferredSource observable = new DeferredSource(3, new AssetLoadTask(2, this));
                AppHelper fNavigator = new AppHelper(17, this);
                MapObservable mapObservable = new MapObservable(observable, fNavigator, 0);
                expiryHandler.add(new CompletableWrapper(3, mapObservable).subscribeOn(io).observeOn(MainThreadSchedulers.main()).subscribe(new ChooseWordsRunnable(this, 0), ErrorLogger.INSTANCE));
            }
        }
    }

    /**
     * The loaded keys and pages are cleared so they are fetched again. isDetached must be false
     * before loadWords, which would otherwise return at once. ChooseWordsAction then runs 350 ms
     * later.
     */
    public final void reset() {
        loadedKeys.clear();
        pagesByKey.clear();
        isFinished = false;
        isDetached = false;
        loadWords();
        AppUtils.postDelayed(this, 350L, new ChooseWordsAction(this, 4));
    }


    /**
     * Chains two steps on io and finishes on the main thread in ChooseWordsRunnable. The first
     * step builds the words for currentKey unless loadedKeys holds it. The second builds the page
     * unless pagesByKey holds it. A step already done is replaced by CompleteCompletable.INSTANCE.
     */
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
                // Any other key loads only that topic's words by its id and maps them together
                // with the key.
                rq = pageLoader.wordsRepository.dao.loadByTopicIds(kotlin.collections.a.c(topicKey)).map(new TopicWordsMapper(pageLoader, topicKey));
            }
            DateConverter vc2 = new DateConverter(15, this);
            pageLoadObs = new ChainedCompletable(rq, 3, vc2);
        } else {
            pageLoadObs = pageStoreObs;
        }
        Long pageKey = currentKey;
        // pageLoadObs took pageStoreObs's value before this reassignment, so for a loaded key it
        // stays CompleteCompletable.INSTANCE while the page step is still added.
        if (!pagesByKey.containsKey(pageKey)) {
            // This is the same next-page source that selectWord uses.
            DeferredSource observable = new DeferredSource(3, new AssetLoadTask(2, this));
            AppHelper fNavigator = new AppHelper(17, this);
            MapObservable mapObservable = new MapObservable(observable, fNavigator, 0);
            pageStoreObs = new CompletableWrapper(3, mapObservable);
        }
        // The words step runs before the page step in one chain.
        CompletableSubscription loadObservable = new ChainedCompletable(pageLoadObs, 0, pageStoreObs).subscribeOn(SchedulerProvider.io).observeOn(MainThreadSchedulers.main()).subscribe(new ChooseWordsRunnable(this, 1), ErrorConsumer4.INSTANCE);
        expiryHandler.add(loadObservable);
    }

    @Override
    public final void schedule(long wordId, Callback3 speed) {
        // getClass() throws NullPointerException on a null speed before the view is touched.
        speed.getClass();
        ChooseWordsView view = (ChooseWordsView) this.view;
        // With no view attached, the callback does nothing; otherwise it sets the current page
        // with both flags false.
        if (view != null) {
            getCurrentPosition();
            ((ChooseWordsFragment) view).setCurrentPage(false, false);
        }
    }

    /**
     * Like schedule, but the flags come from speed: SLOW gives (true, false), NORMAL gives (false,
     * true), and any other value gives (false, false).
     */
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
