/*
 * Drives one speaking exercise. bind fills the page with the current word and resets it so it is
 * ready to listen, and pause detaches and stops the speech recognizer. loadItems takes the
 * recognizer's candidate phrases and looks up the word's stored misspellings off the main thread.
 * It then hands the outcome to an ActionCallback on the main thread. The shared RecognizerState
 * holds the recognizer and its listening flag, and onExitTraining ends with pause, so leaving the
 * training also stops recognition.
 */
package app.core;

import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of the speaking page: the word to say, the recognizer session (RecognizerState) and
 * the check of what was heard (ActionCallback kind 0).
 */
public final class SpeechRecognitionPresenter extends CountdownPresenterBase {
    /** Failed attempts on this word; after the fourth the word is skipped. */
    public int state;
    public final EventTracker wordPlayer;
    public final NotificationSwitchState settings;
    public final RecognizerState recognizerState;
    public final NotificationPermissionChecker permissionChecker;
    public final AudioPlayer audioPlayer;
    public final EventLogger eventTracker;
    /** The word's misspellings (its SttMisspellingModel row) are read through this holder. */
    public final DatabaseHolder misspellings;
    public final LinkedHashMap pendingItems;

    public SpeechRecognitionPresenter(EventTracker wordPlayer, NotificationSwitchState settings, RecognizerState recognizerState, NotificationPermissionChecker permissionChecker, AudioPlayer audioPlayer, EventLogger eventTracker, DatabaseHolder misspellings) {
        super();
        this.wordPlayer = wordPlayer;
        this.settings = settings;
        this.recognizerState = recognizerState;
        this.permissionChecker = permissionChecker;
        this.audioPlayer = audioPlayer;
        this.eventTracker = eventTracker;
        this.misspellings = misspellings;
        this.pendingItems = new LinkedHashMap();
    }

    @Override
    public final void onExitTraining() {
        // The base-class teardown runs first, and only then is the recognizer stopped.
        super.onExitTraining();
        pause();
    }

    @Override
    public final void bind() {
        SpeechFragment view = (SpeechFragment) getView();
        String text = getState().getWord().text;
        String description = getState().getWord().translation;
        String transcription = getState().getWord().transcription;
        SpeechBinding binding = (SpeechBinding) view.binding;
        binding.titleTextView.setText(text);
        binding.cardTitleTextView.setText(text);
        binding.descriptionTextView.setText(description);
        TextView textView = binding.transcriptionTextView;
        // The transcription is wrapped in brackets, so "abc" becomes "[abc]". A null transcription
        // sets null text rather than "[null]".
        textView.setText(transcription == null ? null : "[" + transcription + "]");
        // A missing transcription takes up no layout space.
        textView.setVisibility(transcription != null ? View.VISIBLE : View.GONE);
        // The failure count starts again at 0 for each newly bound word, and the result panel and
        // continue button left over from the previous word are hidden again.
        this.state = 0;
        binding.resultPanel.setVisibility(View.GONE);
        binding.continueButton.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.VISIBLE);
        ((SpeechFragment) getView()).setListening(false);
        ((SpeechFragment) getView()).setInputEnabled(true);
    }

    /** The page is left: the recognizer stops. */
    public final void pause() {
        // The listener is cleared before stopListening, so a result delivered as listening stops
        // no longer reaches this presenter. Each step checks for a null recognizer, and the
        // listening flag is cleared even when there is no recognizer.
        RecognizerState recognizerState = this.recognizerState;
        SpeechRecognizer speechRecognizer = recognizerState.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.setRecognitionListener(null);
        }
        SpeechRecognizer speechRecognizer2 = recognizerState.recognizer;
        if (speechRecognizer2 != null) {
            speechRecognizer2.stopListening();
        }
        recognizerState.listening = false;
    }

    /**
     * What the recognizer heard (null when nothing): it is checked against the word and the
     * misspellings stored for it.
     */
    public final void loadItems(List variants) {
        long wordId = getState().getWord().id;
        ActionCallback check = new ActionCallback(variants, this, wordId);
        // Queries the word's misspelling row on the IO scheduler and continues on the main thread.
        // When no row exists, the result is an empty list, so the check still runs. The
        // subscription is held in disposables. A query error is only logged, and in that case the
        // check is not called.
        disposables.add(Database.createMaybe(misspellings.database, new DatabaseQueryMapper(misspellings, wordId, 2))
                .map(found -> (List) ((SttMisspellingModel) found).getMisspellings())
                .defaultIfEmpty(java.util.Collections.emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(known -> {
                    // Picks the first variant, in recognizer order, that equals a stored
                    // misspelling. For example, variants ["fot", "foot"] with misspellings ["fot"]
                    // give MisspellingData(true, "fot"). Null variants or no match give
                    // MisspellingData(false, null).
                    String chosen = null;
                    if (variants != null) {
                        for (Object variant : variants) {
                            if (((List) known).contains(variant)) {
                                chosen = (String) variant;
                                break;
                            }
                        }
                    }
                    check.accept(new MisspellingData(chosen != null, chosen));
                }, error -> AppLogger2.INSTANCE.logError((Throwable) error)));
    }
}
