/*
 * Drives the choose-words screen, loading pages of words not yet learned and tracking the words
 * the user taps. reload builds the page list off the main thread and hands it to the fragment's
 * pager, while onTopicItemChanged records which page is showing. Taps toggle words in chosenWords.
 * Continuing stores each chosen word through wordRepository.startLearning in turn, then logs the
 * count and navigates using selectedTopicId and isFromAdditionalTask. The remaining maps and sets
 * serve getCurrentPosition and updateWordState, which work on WordToLearn lists and not on the
 * loaded pages.
 */
package app.core;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.choose_words.ChooseWordsFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of choose words: the pages are the recommended words (topic id -1: the words of the
 * user's levels not started yet in every selected topic) and then each selected topic's words; up to four words are
 * chosen. The chosen words are stored as learning (a learning progress from today) and the learning
 * training opens; the fourth word does that at once, Continue with fewer, and Continue with none
 * chosen is refused: nothing is stored and the screen stays.
 */
public final class ChooseWordsPresenter extends BasePresenter<ChooseWordsFragment> {
    /**
     * onWordClicked continues on its own as soon as chosenWords holds exactly this many words.
     */
    public static final int WORDS_TO_CHOOSE = 4;
    public final WordRepository wordRepository;
    public final EventTracker scheduler;
    public final LanguageLevelPrefs languageLevelPrefs;
    public final EventLogger eventBus;
    public final VocabularyRepository wordService;
    public final TopicSelection pageLoader;
    /**
     * Key looked up in positionByKey by getCurrentPosition; it starts at -1.
     */
    public long currentKey;
    /**
     * updateWordState reads only the entry under key -1 and treats it as an ArrayList of
     * WordToLearn.
     */
    public final LinkedHashMap pagesByKey;
    public List words;
    public final LinkedHashMap loadedKeys;
    public final LinkedHashMap positionByKey;
    public boolean isLoading;
    public boolean isFinished;
    public boolean isRestoring;
    public boolean isDetached;
    public Set selectedIds;
    /**
     * Ids of words last marked as known through updateWordState; marking a word not known removes
     * its id.
     */
    public final LinkedHashSet expandedIds;
    /**
     * updateWordState searches this list by word id, so every element must be a WordToLearn.
     */
    public ArrayList items;
    /**
     * Id of the page last reported by onTopicItemChanged; -1 until then. reload scrolls back to
     * it, and it is passed on when navigating to learning.
     */
    public long selectedTopicId = -1L;
    /**
     * Picks the navigation target after continuing: additional learning when true, learning
     * otherwise.
     */
    public boolean isFromAdditionalTask;
    /**
     * The last loaded pages; empty until the first reload completes, so onTopicItemChanged ignores
     * every position before that.
     */
    public List<TopicPage> pages = new ArrayList<>();
    /**
     * Insertion order keeps the words in tap order, both in the adapter and in the order
     * startLearning is called; a second tap on the same word removes it.
     */
    public final LinkedHashSet<WordModel> chosenWords = new LinkedHashSet<>();
    /** The selected topics (bright-db), and their ids the pages were loaded for (null before the first load). */
    public final TopicDao topicSettings;
    /**
     * Only stored by submitEngagedIds; nothing else in this class reads it.
     */
    public List<Long> engagedTopicIds;

    public ChooseWordsPresenter(EventTracker scheduler, LanguageLevelPrefs languageLevelPrefs, TopicSelection pageLoader, EventLogger eventBus, VocabularyRepository wordService, WordRepository wordRepository) {
        super();
        // Each getClass call throws NullPointerException on a null argument, so every argument
        // except pageLoader fails fast here.
        scheduler.getClass();
        languageLevelPrefs.getClass();
        eventBus.getClass();
        wordService.getClass();
        wordRepository.getClass();
        this.scheduler = scheduler;
        this.languageLevelPrefs = languageLevelPrefs;
        this.pageLoader = pageLoader;
        this.eventBus = eventBus;
        this.wordService = wordService;
        this.wordRepository = wordRepository;
        currentKey = -1L;
        pagesByKey = new LinkedHashMap<>();
        loadedKeys = new LinkedHashMap<>();
        positionByKey = new LinkedHashMap<>();
        items = new ArrayList<>();
        selectedIds = new LinkedHashSet<>();
        expandedIds = new LinkedHashSet<>();
        // Read once at construction, so wordRepository.store and its database must already be set.
        topicSettings = wordRepository.store.database.getStatisticsDao();
    }

    /** The pages load on the first resume, from the engaged topics (ChooseWordsFragment.onResume). */
    @Override
    public final void attachView(ChooseWordsFragment gb) {
        // The cast requires the fragment to implement ChooseWordsView. CONTENT_START is logged on
        // every attach, not only the first.
        ChooseWordsView chooseWordsView = (ChooseWordsView) gb;
        chooseWordsView.getClass();
        view = (ChooseWordsFragment) chooseWordsView;
        eventBus.log(ContentStartState.CONTENT_START);
    }

    /**
     * Returns the stored position for currentKey, or 0 when there is none; for example, currentKey
     * -1 with an empty positionByKey gives 0.
     */
    public final int getCurrentPosition() {
        Long key = currentKey;
        Integer position = (Integer) positionByKey.get(key);
        if (position != null) {
            return position;
        }
        return 0;
    }

    /**
     * Sets the known and selected flags on the first item with this id in items and in the key -1
     * page, then keeps expandedIds in step. For example, id 7 with known true marks item 7 and
     * adds 7 to the set, and a later call with known false removes it. An id found in neither list
     * changes only expandedIds.
     */
    public final void updateWordState(long wordId, boolean isMarkedAsKnown, boolean isSelectedForLearning) {
        Long allWordsKey = -1L;
        WordToLearn knownWord = null;
        for (Object item : items) {
            if (((WordToLearn) item).getId() == wordId) {
                knownWord = (WordToLearn) item;
                break;
            }
        }
        if (knownWord != null) {
            knownWord.setMarkedAsKnown(isMarkedAsKnown);
        }
        WordToLearn chosenWord = null;
        for (Object item : items) {
            if (((WordToLearn) item).getId() == wordId) {
                chosenWord = (WordToLearn) item;
                break;
            }
        }
        if (chosenWord != null) {
            chosenWord.setSelectedForLearning(isSelectedForLearning);
        }
        // When no page is stored under -1, both page passes are skipped and only items is updated.
        Iterable allWords = (ArrayList) pagesByKey.get(allWordsKey);
        if (allWords != null) {
            WordToLearn pageWord = null;
            for (Object item : allWords) {
                if (((WordToLearn) item).getId() == wordId) {
                    pageWord = (WordToLearn) item;
                    break;
                }
            }
            if (pageWord != null) {
                pageWord.setMarkedAsKnown(isMarkedAsKnown);
            }
        }
        Iterable allWordsAgain = (ArrayList) pagesByKey.get(allWordsKey);
        if (allWordsAgain != null) {
            WordToLearn pageWord = null;
            for (Object item : allWordsAgain) {
                if (((WordToLearn) item).getId() == wordId) {
                    pageWord = (WordToLearn) item;
                    break;
                }
            }
            if (pageWord != null) {
                pageWord.setSelectedForLearning(isSelectedForLearning);
            }
        }
        Long wordLong = wordId;
        if (isMarkedAsKnown) {
            expandedIds.add(wordLong);
            return;
        }
        expandedIds.remove(wordLong);
    }

    /** Loads the selected topics and their words not started yet, then shows them as pages. */
    public final void reload() {
        // Chain: selected topics, then their ids, then the unlearned words of those ids, filtered
        // to the user's levels, then pages. For example, topics 3 and 5 with filtered words a(3),
        // b(5), c(3) give pages -1:[a,b,c], 3:[a,c] and 5:[b]. A topic page is titled with
        // translatedName when present, else originalName.
        WordModelDao words = wordRepository.store;
        Single<List<TopicPage>> load = ((Single<List<TopicModel>>) words.database.getStatisticsDao().getSelectedTopics())
                .flatMap(topics -> {
                    List<Long> ids = new ArrayList<>();
                    for (TopicModel topic : topics) {
                        ids.add(topic.id);
                    }
                    return ((Single<List<WordModel>>) words.getUnlearnedWords(ids)).map(unlearned -> {
                        // Only the words of the user's levels are offered.
                        List<WordModel> all = TrainingStateKt.wordsOfLevels(unlearned, pageLoader.languageLevelPrefs.getSelectedLanguageLevels());
                        List<TopicPage> result = new ArrayList<>();
                        result.add(new TopicPage(-1L, null, all));
                        for (TopicModel topic : topics) {
                            List<WordModel> ofTopic = new ArrayList<>();
                            for (WordModel word : all) {
                                if (word.topicId == topic.id) {
                                    ofTopic.add(word);
                                }
                            }
                            result.add(new TopicPage(topic.id, topic.translatedName != null ? topic.translatedName : topic.originalName, ofTopic));
                        }
                        return result;
                    });
                });
        // Loading runs on the io scheduler and the result is handled on the main thread. pages is
        // updated even when no view is attached, so onTopicItemChanged works after a detach.
        disposables.add(load.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(loaded -> {
            pages = loaded;
            ChooseWordsFragment fragment = view;
            if (fragment == null) {
                return;
            }
            // The page to open is read first: showing the pages selects the first one.
            long topicId = selectedTopicId;
            fragment.getPagerAdapter().submitList(loaded);
            // With selectedTopicId still -1 this scrolls to index 0, the recommended page. An id
            // matching no page leaves the pager where submitList put it.
            for (int i = 0; i < loaded.size(); i++) {
                if (loaded.get(i).id == topicId) {
                    fragment.scrollToPage(i, false);
                }
            }
        }, Throwable::printStackTrace));
    }

    /**
     * A position past the end of pages leaves selectedTopicId unchanged.
     */
    public final void onTopicItemChanged(int position) {
        if (position < pages.size()) {
            selectedTopicId = pages.get(position).id;
        }
    }

    public final void submitEngagedIds(List<Long> topicIds) {
        engagedTopicIds = topicIds;
    }

    /** The pager's scrolling and the start of a drag: the fragment hands them on; the presenter needs nothing of them yet. */
    public final void onPageScrolled() {
    }

    public final void onPageBeginDragging() {
    }

    /** A word tapped on a page is chosen, or no longer chosen when it was. */
    public final void onWordClicked(WordModel word) {
        // remove returns true only when the word was already chosen, so add runs only for a newly
        // tapped word.
        if (!chosenWords.remove(word)) {
            chosenWords.add(word);
        }
        ChooseWordsFragment fragment = view;
        if (fragment != null) {
            fragment.setChosenCount(chosenWords.size());
            fragment.getWordsAdapter().submitList(new ArrayList<>(chosenWords));
        }
        // The equality test fires only when an added word makes the count reach exactly four;
        // removing a word never triggers it.
        if (chosenWords.size() == WORDS_TO_CHOOSE) {
            onContinueClicked();
        }
    }

    public final void onContinueClicked() {
        if (chosenWords.isEmpty()) {
            return;
        }
        // One Single per word is built before subscribing. concatMapSingle runs them one after
        // another in chosen order, and ignoreElements completes only after all succeed; any
        // failure stops the chain and goes to printStackTrace with no navigation.
        List<Single> stored = new ArrayList<>();
        for (WordModel word : chosenWords) {
            stored.add(wordRepository.startLearning(word.id));
        }
        disposables.add(Observable.fromIterable(stored).concatMapSingle(single -> (Single<?>) single).ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The count is read when storing completes, after the words were stored.
                    eventBus.log(new WordsChosenEvent(chosenWords.size()));
                    ChooseWordsFragment fragment = view;
                    if (fragment == null) {
                        return;
                    }
                    if (isFromAdditionalTask) {
                        NavigationUtils.navigate(FragmentKt.findNavController(fragment), new ActionChooseWordsToAdditionalLearning(fragment.getArgs().getPlaceStartedFrom()));
                    } else {
                        NavigationUtils.navigate(FragmentKt.findNavController(fragment), new ChooseWordsToLearningArgs(fragment.getArgs().getPlaceStartedFrom(), selectedTopicId));
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Pops the navigation back stack only while a view is attached.
     */
    public final void onBackClicked() {
        ChooseWordsFragment fragment = view;
        if (fragment != null) {
            FragmentKt.findNavController(fragment).popBackStack();
        }
    }
}
