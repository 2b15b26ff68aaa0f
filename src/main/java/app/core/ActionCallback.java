/*
 * Handles one speech recognition result for a word being trained: it checks whether any recognized
 * variant matches the presenter's current word, then either plays the correct-answer feedback or
 * counts a failed attempt. Shared state lives on the SpeechRecognitionPresenter held in target:
 * its state counter, its pendingItems map and its view are read and changed, along with the
 * training presenter's misspelling map. The constructor fixes the variants list and the word id,
 * and accept is then called with a MisspellingData result. Once there have been more than three
 * failed attempts, the word is marked correct and skipped after a short delay.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

/**
 * Kind 0 handles a speech result (the other kind waits in ActionCallback.screens.java).
 */
public final class ActionCallback {
    /**
     * Always 0 for instances made by the shown constructor.
     */
    public final int kind;
    public final Object source;
    public final Object target;
    /**
     * Key under which failed variants are recorded in both misspelling maps.
     */
    public final long wordId;

    public ActionCallback(List recognizedText, SpeechRecognitionPresenter voicePresenter, long wordId) {
        this.kind = 0;
        this.source = recognizedText;
        this.target = voicePresenter;
        this.wordId = wordId;
    }

    public final void accept(Object result) {
        long wordId = this.wordId;
        MisspellingData inputResult = (MisspellingData) result;
        SpeechRecognitionPresenter presenter = (SpeechRecognitionPresenter) this.target;
        EventLogger eventLogger = presenter.eventTracker;
        RecognizerState recognizerState = presenter.recognizerState;
        AudioPlayer audioPlayer = presenter.audioPlayer;

        // Forces a NullPointerException here if the result is null.
        inputResult.getClass();
        // A misspelling result is treated as answered even when no variant matches, because the
        // failure block below only runs when this flag is false.
        boolean isMisspelling = inputResult.isMisspelling();
        List variants = (List) this.source;
        // Leaving the recognized block by break jumps straight to the success feedback, while
        // falling out of notRecognized runs the failure handling first.
        recognized: {
            notRecognized: {
                if (variants != null) {
                    Iterable iterable = variants;
                    // A null or empty list skips the search and goes to the failure handling.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator iterator = iterable.iterator();
                        String spoken;
                        String expected;
                        // Look for a variant that matches the expected word
                        do {
                            if (!iterator.hasNext()) {
                                break notRecognized;
                            }
                            // Both sides are normalized and then compared ignoring case, and the
                            // variant is lowercased first, so for example "Apple" matches an
                            // expected "apple".
                            String variant = ((String) iterator.next()).toLowerCase(Locale.ROOT);
                            recognizerState.getClass();
                            spoken = RecognizerState.normalize(variant);
                            expected = presenter.getState().getWord().text;
                        } while (!StringsKt.equals(spoken, RecognizerState.normalize(expected), true));
                        break recognized;
                    }
                }
            }

            // When isMisspelling is true this block is skipped and control continues to the
            // success path.
            if (!isMisspelling) {
                if (audioPlayer.isSoundEnabled() && variants != null && !variants.isEmpty()) {
                    audioPlayer.playWrongSound();
                }

                // presenter.state counts failed attempts for this word.
                ++presenter.state;
                ((SpeechFragment) presenter.getView()).setInputEnabled(false);
                // Only the first variant is stored, and it goes into sets, so a repeated failure
                // with the same text adds nothing new.
                if (variants != null && !variants.isEmpty()) {
                    LinkedHashMap pendingItems = presenter.pendingItems;
                    SpeechFragment fragment = (SpeechFragment) presenter.getView();
                    String firstVariant = (String) CollectionsKt.first(variants);
                    firstVariant.getClass();
                    NewBaseTrainingPresenter trainingPresenter = fragment.trainingPresenter;
                    trainingPresenter.getClass();
                    // The set is created on the first failure for this word and extended on later
                    // ones.
                    Map<Long, Set<String>> misspellings = trainingPresenter.getSttMisspellings();
                    Set words = misspellings.get(wordId);
                    if (words != null) {
                        words.add(firstVariant);
                    } else {
                        misspellings.put(wordId, SetsKt.mutableSetOf(firstVariant));
                    }

                    Set pending = (Set) pendingItems.get(wordId);
                    if (pending != null) {
                        pending.add(CollectionsKt.first(variants));
                    } else {
                        pendingItems.put(wordId, SetsKt.mutableSetOf((String) CollectionsKt.first(variants)));
                    }
                }

                // After too many failed attempts the word is skipped automatically
                if (presenter.state > 3) {
                    // Once the counter passes 3, for example when this increment takes it from 3
                    // to 4, the hint switches to the skip message and the answer is recorded as
                    // CORRECT.
                    SpeechBinding binding = (SpeechBinding) ((SpeechFragment) presenter.getView()).binding;
                    TextView hintText = binding.hintText;
                    View root = binding.root;
                    root.getClass();
                    hintText.setText(root.getContext().getString(R.string.Lets_skip_it_now));
                    binding.hintText.setTextColor(root.getContext().getColor(R.color.text_color));
                    presenter.getState().setResult(AnswerResult.CORRECT);
                    String word = presenter.getState().getWord().text;
                    String how = AppEvent.EveryDay.SttSkipType.Auto.getHow();
                    eventLogger.log(new TypedEvent(0, word, how));
                    NewBaseTrainingPresenter training = ((SpeechFragment) presenter.getView()).trainingPresenter;
                    // The training presenter is captured now and advanced 500 ms later through
                    // FragmentLambdaFunction kind 7, and the return skips the regular answer
                    // report.
                    AppUtils.scheduleDelayed(presenter, 500L, () -> {
                        new FragmentLambdaFunction(7, training).invoke();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                SpeechFragment fragment = (SpeechFragment) presenter.getView();
                String firstVariant = null;
                if (variants != null && !variants.isEmpty()) {
                    firstVariant = (String) CollectionsKt.first(variants);
                }
                // Below the limit, the failed answer is reported with the first variant, or with
                // null when nothing was recognized.
                fragment.trainingPresenter.reportAnswer(null, firstVariant);
                return;
            }
        }

        // Success path, which a misspelling result also reaches.
        if (audioPlayer.isSoundEnabled()) {
            audioPlayer.playCorrectSound();
        }

        SpeechBinding binding = (SpeechBinding) ((SpeechFragment) presenter.getView()).binding;
        // The hint is made INVISIBLE, not GONE, so it keeps its layout space.
        binding.resultPanel.setVisibility(View.VISIBLE);
        binding.continueButton.setVisibility(View.VISIBLE);
        binding.hintText.setVisibility(View.INVISIBLE);
        // The input stops; the continue button moves the training on.
        ((SpeechFragment) presenter.getView()).setInputEnabled(false);
        // A misspelling result logs which misspelling was chosen under the key "text".
        if (isMisspelling) {
            String chosenMisspelling = inputResult.getChosenMisspelling();
            eventLogger.log(new TranslationPracticeEvent(AnalyticsEvent2.TrainingSttProblemAnswer, new Pair<String, Object>("text", chosenMisspelling)));
        }
    }
}
