package app.core;

import android.view.View;
import android.widget.TextView;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Two behaviours chosen by kind: 0 handles a speech result, 1 handles a word-removal confirmation.
 */
public final class ActionCallback implements Callback2 {
    public final int kind;
    public final Object source;
    public final Object target;
    public final long wordId;

    /**
     * Kind 0: source holds the recognized variants and may be null; target is the speech
     * presenter.
     */
    public ActionCallback(List recognizedText, SpeechRecognitionPresenter voicePresenter, long wordId) {
        this.kind = 0;
        this.source = recognizedText;
        this.target = voicePresenter;
        this.wordId = wordId;
    }

    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        Object target = this.target;
        long wordId = this.wordId;
        Object source = this.source;
        // Kind 0 expects a MisspellingData result; every other kind expects a Boolean.
        switch (kind) {
            case 0: {
                MisspellingData inputResult = (MisspellingData) result;
                SpeechRecognitionPresenter presenter = (SpeechRecognitionPresenter) target;
                EventLogger eventTracker = presenter.eventTracker;
                RecognizerState speechHelper = presenter.speechHelper;
                AudioPlayer logger = presenter.logger;

                inputResult.getClass();
                boolean isMisspelling = inputResult.isMisspelling;
                List variants = (List) source;
                // Breaking out of recognized jumps to the success handling; breaking out of
                // notRecognized falls into the failure handling.
                recognized: {
                    notRecognized: {
                        if (variants != null) {
                            Iterable iterable = (Iterable) variants;
                            // A null or empty variant list counts as not recognized.
                            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                Iterator iterator = iterable.iterator();
                                String spoken;
                                String expected;
                                // Look for a variant that matches the expected word
                                do {
                                    if (!iterator.hasNext()) {
                                        break notRecognized;
                                    }
                                    // Locale.ROOT keeps lowercasing independent of the device
                                    // language.
                                    String variant = ((String) iterator.next()).toLowerCase(Locale.ROOT);
                                    speechHelper.getClass();
                                    spoken = RecognizerState.normalize(variant);
                                    expected = presenter.currentItem().word.text;
                                    speechHelper.getClass();
                                } while (!kotlin.text.c.i(spoken, RecognizerState.normalize(expected), true));
                                break recognized;
                            }
                        }
                    }

                    // A misspelling result skips this block and is handled as an accepted answer,
                    // even when no variant matched.
                    if (!isMisspelling) {
                        // The wrong sound plays only when something was actually heard.
                        if (logger.isSoundEnabled() && variants != null && !((Collection) variants).isEmpty()) {
                            logger.playWrongSound();
                        }

                        // The attempt counter is raised before the threshold check below, so that
                        // check includes this attempt.
                        ++presenter.state;
                        ((SpeechFragment) presenter.getView()).setInputEnabled(false);
                        if (variants != null) {
                            PresenterHost host = presenter.getView();
                            LinkedHashMap pendingItems = presenter.pendingItems;
                            SpeechFragment fragment = (SpeechFragment) host;
                            // The heard variant goes into both maps keyed by wordId; a set is
                            // created on the first miss, and repeats collapse.
                            String firstVariant = (String) CollectionsKt.G(variants);
                            firstVariant.getClass();
                            NewBaseTrainingPresenter trainingPresenter = fragment.trainingPresenter;
                            trainingPresenter.getClass();
                            LinkedHashMap misspellings = trainingPresenter.sttMisspellings;
                            Set words = (Set) misspellings.get(wordId);
                            if (words != null) {
                                words.add(firstVariant);
                            } else {
                                misspellings.put(wordId, SetUtils.mutableSetOf(new String[]{firstVariant}));
                            }

                            Set pending = (Set) pendingItems.get(wordId);
                            if (pending != null) {
                                pending.add(CollectionsKt.G(variants));
                            } else {
                                pendingItems.put(wordId, SetUtils.mutableSetOf(new String[]{(String) CollectionsKt.G(variants)}));
                            }
                        }

                        // After too many failed attempts the word is skipped automatically
                        if (presenter.state > 3) {
                            ContextHolder binding = (ContextHolder) ((SpeechFragment) presenter.getView()).binding;
                            TextView hintText = binding.hintText;
                            View root = binding.root;
                            root.getClass();
                            hintText.setText(ColorAnimator.getString(root, R.string.Lets_skip_it_now));
                            binding.hintText.setTextColor(root.getContext().getColor(R.color.text_color));
                            // An automatic skip marks the word CORRECT and logs it as an Auto
                            // skip; the next step runs 500 ms later.
                            presenter.currentItem().result = AnswerResult.CORRECT;
                            String word = presenter.currentItem().word.text;
                            String how = AppEvent.EveryDay.SttSkipType.Auto.getHow();
                            eventTracker.log(new TypedEvent(0, word, how));
                            AppUtils.scheduleDelayed(presenter, 500L, new ActionInvoker2(0, presenter));
                            return;
                        }
                        SpeechFragment fragment = (SpeechFragment) presenter.getView();
                        String firstVariant = null;
                        if (variants != null) {
                            firstVariant = (String) CollectionsKt.G(variants);
                        }
                        // Below the threshold the miss is reported with the heard variant, or null
                        // when nothing was recognized.
                        NewBaseTrainingPresenter.reportAnswer(fragment.trainingPresenter, null, firstVariant, 1);
                        return;
                    }
                }

                if (logger.isSoundEnabled()) {
                    logger.playCorrectSound();
                }

                ContextHolder binding = (ContextHolder) ((SpeechFragment) presenter.getView()).binding;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hint keeps its layout space.
                binding.resultPanel.setVisibility(0);
                binding.continueButton.setVisibility(0);
                binding.hintText.setVisibility(4);
                ((SpeechFragment) presenter.getView()).trainingPresenter.scheduleNextTask();
                // An event is logged only for answers accepted as misspellings.
                if (isMisspelling) {
                    String chosenMisspelling = inputResult.chosenMisspelling;
                    eventTracker.log(new TrainingEvent(chosenMisspelling, 0));
                }
                return;
            }
            default: {
                Boolean confirmed = (Boolean) result;
                WordListPresenter2 presenter = (WordListPresenter2) source;
                // Throws on a null Boolean; false leaves the list untouched.
                confirmed.getClass();
                if (confirmed) {
                    // Linear search for wordId; index ends at -1 when no word matches.
                    Iterator iterator = ((ArrayList) presenter.getWrappedWords()).iterator();
                    int index = 0;

                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }

                        if (((WordWrapper) iterator.next()).id == wordId) {
                            break;
                        }

                        ++index;
                    }

                    // First/last are measured before removal, since removal shrinks the list.
                    boolean isFirst = index == 0;
                    boolean isLast = index == ((ArrayList) presenter.getWrappedWords()).size() - 1;

                    ((ArrayList) presenter.getWrappedWords()).remove(index);
                    if (!isFirst && !isLast) {
                        WordPagerView view = (WordPagerView) presenter.view;
                        if (view != null) {
                            ((WordDetailsPagerDialogFragment) view).scrollToPage(index + 1, true);
                        }
                    }

                    // The delayed action is queued before onRemoved runs and analytics are logged.
                    AppUtils.scheduleDelayedWithDisposable(presenter, 150L, new ActionInvoker2(27, presenter));
                    ((Function0) target).invoke();
                    EventLogger analytics = presenter.analytics;
                    AppEvent.TrainingObject trainingObject = AppEvent.TrainingObject.Words;
                    WordListType type = presenter.getWordListType();
                    AppEvent.EveryDay.ContentPlace place;
                    // Only the three stats list types log a place; any other goes to
                    // throwNotSupported and nothing is logged.
                    switch (jg.$SwitchMap$com$daldano$presentation$progress$word_list$WordListType[type.ordinal()]) {
                        case 1:
                            place = AppEvent.EveryDay.ContentPlace.StatsKnown;
                            break;
                        case 2:
                            place = AppEvent.EveryDay.ContentPlace.StatsRepeat;
                            break;
                        case 3:
                            place = AppEvent.EveryDay.ContentPlace.StatsProblem;
                            break;
                        default:
                            CrashHandlerTask.throwNotSupported();
                            return;
                    }

                    analytics.log(new BannersEvent(trainingObject, place));
                }
                return;
            }
        }
    }

    /**
     * Kind 1: onRemoved is later cast to Function0 and invoked, so it must implement that
     * interface.
     */
    public ActionCallback(WordListPresenter2 presenter, long wordId, ActionInvoker onRemoved) {
        this.kind = 1;
        this.source = presenter;
        this.wordId = wordId;
        this.target = onRemoved;
    }
}
