// The members of the R8-merged DispatchHandler for screens not built yet (word lists, similar words, topics, w2w access, keyed lists, pager): they go back into
// DispatchHandler when those classes come in; accept's kinds 0 (the translation practice intro's pop), 11 (the answer dialog's tick) and default (the words-in-sentences intro's pop) stand in DispatchHandler.java. Out of the build.
package app.core;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.widget.ViewPager2;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.SimilarWordItem;
import com.daldano.data.server.TopicsResponse;
import com.daldano.data.server.W2wActivateResponse;
import com.daldano.data.workers.UpdateW2wAccessWorker;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;
import com.daldano.presentation.base.BaseFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultModel;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;
import com.daldano.presentation.tutorial.paywall.TutorialPaywallBubbleView;
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;
import com.engbright.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Turns values delivered to one handler into screen and data actions, with kind choosing how
 * target and value are cast. accept refills a paywall tutorial's word list and its eight bubbles,
 * sends word-list analytics for the known, repeating and difficult lists, and shows a correct or
 * incorrect answer through a words-in-sentences binder. apply turns similar words into database
 * rows, maps topics, saves a w2w access response and reports it as an event, checks that a list
 * has as many distinct keys as target, and by default transforms an index. goToPreviousPage moves
 * a pager back by one page.
 */
class DispatchHandlerScreenParts {
    @Override
    public void accept(Object value) {
        // Any kind not listed falls through to the default branch, which casts value to Throwable.
        switch (this.kind) {
            // Case 0 (the translation practice intro's failed load) stands in DispatchHandler.java.
            case 1: {
                // holder.words is cleared and refilled in place, so anything else holding that
                // same list sees the new words; the passed list itself is not kept.
                List list = (List) value;
                WordListHolder holder = (WordListHolder) this.target;
                ArrayList words = holder.words;
                words.clear();
                words.addAll((Collection) list);
                // With no paywallView the words are still stored, but no bubble is touched.
                TutorialPaywallFragment fragment = (TutorialPaywallFragment) holder.paywallView;
                // The bubbles are filled only when exactly four words arrive. Any other count
                // clears the old words and leaves the bubbles unchanged.
                if (fragment != null && words.size() == 4) {
                    final TutorialPaywallBinding binding = (TutorialPaywallBinding) ((BaseFragment) fragment).binding;
                    final TutorialPaywallBubbleView eighthBubbleView = binding.eighthBubbleView;
                    final TutorialPaywallBubbleView fifthBubbleView = binding.fifthBubbleView;
                    final TutorialPaywallBubbleView fourthBubbleView = binding.fourthBubbleView;
                    final TutorialPaywallBubbleView secondBubbleView = binding.secondBubbleView;
                    // Words 0, 1 and 3 share one layout: writing on the odd bubble, translation
                    // and visibility on the even one; word 0 uses the first and second bubbles,
                    // word 3 the seventh and eighth.
                    binding.firstBubbleView.setText(((WordsForPaywallBubbles) words.get(0)).writing);
                    secondBubbleView.setText(((WordsForPaywallBubbles) words.get(0)).translation);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(0), secondBubbleView);
                    binding.thirdBubbleView.setText(((WordsForPaywallBubbles) words.get(1)).writing);
                    fourthBubbleView.setText(((WordsForPaywallBubbles) words.get(1)).translation);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(1), fourthBubbleView);
                    // For the third word the order is swapped: the fifth bubble shows the
                    // translation and the sixth the writing. Visibility always follows the
                    // translation bubble.
                    fifthBubbleView.setText(((WordsForPaywallBubbles) words.get(2)).translation);
                    binding.sixthBubbleView.setText(((WordsForPaywallBubbles) words.get(2)).writing);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(2), fifthBubbleView);
                    binding.seventhBubbleView.setText(((WordsForPaywallBubbles) words.get(3)).writing);
                    eighthBubbleView.setText(((WordsForPaywallBubbles) words.get(3)).translation);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(3), eighthBubbleView);
                }
                return;
            }
            case 10: {
                // value must be a WordDetailsEntry; its text, topicId and wordPriority go straight
                // into the event.
                WordDetailsEntry entry = (WordDetailsEntry) value;
                final WordListPresenter wordListPresenter = (WordListPresenter) this.target;
                WordListType type = wordListPresenter.getWordListType();
                AppEvent.EveryDay.ContentPlace place;
                // Only these three list types are tracked. Any other type goes to
                // throwNotSupported and nothing is sent to analytics.
                switch (type) {
                    // The match uses the WordListType that getWordListType returns at this moment,
                    // so the event follows the presenter's current list.
                    case KNOWN:
                        place = AppEvent.EveryDay.ContentPlace.StatsKnown;
                        break;
                    case REPEATING:
                        place = AppEvent.EveryDay.ContentPlace.StatsRepeat;
                        break;
                    case DIFFICULT:
                        place = AppEvent.EveryDay.ContentPlace.StatsProblem;
                        break;
                    default:
                        CrashHandlerTask.throwNotSupported();
                        return;
                }
                // The sub level is read from the router when the event is built, not stored on the
                // presenter.
                wordListPresenter.analytics.track(new ContentWordsKnownEvent(entry.text, entry.topicId, entry.wordPriority, place, wordListPresenter.router.getSubLevel()));
                return;
            }
            case 12: {
                // Unboxing a null value throws NullPointerException, so value must be a non-null
                // Boolean.
                final boolean b = ((Boolean) value).booleanValue();
                final ExercisePresenterHolder holder = (ExercisePresenterHolder) this.target;
                ArrayList words = holder.words;
                // holder.binding is read on each call, so a binder set or cleared later is picked
                // up by the next value.
                final WordsInSentencesTrainingBinder binder = (WordsInSentencesTrainingBinder) holder.binding;
                // Both branches pass the same text built from words; only the callback differs.
                // Nothing is shown while binder is null.
                if (b) {
                    if (binder != null) {
                        String text = CollectionsKt.M(words, " ", null, null, null, 62);
                        binder.parentFragment.showCorrect(text);
                    }
                } else {
                    if (binder != null) {
                        String text = CollectionsKt.M(words, " ", null, null, null, 62);
                        binder.parentFragment.showIncorrect(text);
                    }
                }
                return;
            }
            // The default (the words-in-sentences intro's failed load) stands in DispatchHandler.java.
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            // Each SimilarWordItem becomes a row of id and options. The rows are written through
            // QueryTask kind 26 on the dao's database.
            case 3: {
                // value must be a List of SimilarWordItem; each item becomes exactly one row and
                // nothing is filtered out.
                List list = (List) value;
                SimilarWordsRepository repository = ((SimilarWordsHolder) this.target).modelHolder;
                Iterable iterable = (Iterable) list;
                // sizeOrDefault supplies the starting capacity, with 10 given as the fallback; the
                // rows keep the order of the input items.
                ArrayList rows = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (SimilarWordItem item : (Iterable<SimilarWordItem>) iterable) {
                    rows.add(new SimilarWordRow(item.getId(), item.getOptions()));
                }
                SimilarWordsDao dao = repository.dao;
                // The rows go to the database through DatabaseCalls.run, and whatever it returns
                // is handed back as the result of apply.
                return DatabaseCalls.run(dao.database, new QueryTask(dao, 26, rows));
            }
            case 4: {
                TopicsResponse response = (TopicsResponse) value;
                // Topic mapping is left entirely to TopicsMapper; this branch adds nothing of its
                // own.
                return ((TopicsMapper) this.target).map(response);
            }
            // Case 5: the web access check's answer stored and handed on as the work's output data;
            // UpdateW2wAccessWorker's own lambda stores it and returns the worker's success in the build.
            case 5: {
                W2wActivateResponse response = (W2wActivateResponse) value;
                // LinkedHashMap keeps the parameters in insertion order. The response is saved
                // before the event is reported.
                LinkedHashMap params = new LinkedHashMap();
                ((UpdateW2wAccessWorker) this.target).w2wUseCase.save(response);
                // For example, hasAccess false with an expiry of 0 yields the parameters
                // has_access=false then expire_at=0, in that order.
                params.put("has_access", response.hasAccess());
                params.put("expire_at", response.getExpireDateMs());
                ParamsEvent event = new ParamsEvent(params);
                EventReporter.report(event);
                // The same event object that was reported is wrapped and returned, so the caller
                // gets exactly what was sent.
                return new EventResult(event);
            }
            case 15: {
                List list = (List) value;
                // True only when the number of distinct keys equals the target list size. For
                // example, a target of 3 and keys a, b, a, c gives 3 distinct keys, so the result
                // is true.
                int expectedSize = ((List) this.target).size();
                HashSet seenKeys = new HashSet<>();
                ArrayList distinct = new ArrayList<>();
                // keeps the first item for every key
                for (Object item : (Iterable) list) {
                    if (seenKeys.add(((KeyedItem) item).key)) {
                        distinct.add(item);
                    }
                }
                // An empty list against an empty target gives true, and since HashSet accepts
                // null, all null keys count as one key.
                return expectedSize == distinct.size();
            }
            // Any other kind treats value as an Integer index and wraps it in OperationHolder kind
            // 6.
            default: {
                Integer index = (Integer) value;
                // The Integer goes into OperationHolder as it came, and the transform's result is
                // returned directly.
                return ((MapObservable) this.target).transform(new OperationHolder(6, index));
            }
        }
    }

    @Override
    public boolean goToPreviousPage(View view) {
        // The index comes from the passed pager, while the move goes to the callback's pager. The
        // move is smooth, and it happens only while user input is enabled.
        ViewPager2 pager = (ViewPager2) view;
        androidx.viewpager2.widget.e callback = (androidx.viewpager2.widget.e) this.target;
        // For example, at item 3 the requested item is 2.
        int previousItem = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = callback.d;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItemInternal(previousItem, true);
        }

        // Reports the event as handled even when the page did not move.
        return true;
    }
}
