/*
 * Bridges speech-recognizer callbacks to the presenter stored in a shared RecognizerState. Results
 * reach the presenter through loadItems, and so does null after a no-match error; state.presenter
 * is then cleared. End of speech and other errors leave the presenter attached. Sound levels go to
 * the presenter's SpeechFragment as posts on its itemView, and every session end resets listening
 * and lastUpdate so the next session's level throttling starts fresh.
 */
package app.core;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

/**
 * The recognizer's listener (RecognizerState.listener): it hands what was heard to the speaking
 * page waiting for it (RecognizerState.presenter) and shows the sound level while it listens.
 */
public final class SpeechListener implements RecognitionListener {

	public final RecognizerState recognizerState;

	public SpeechListener(RecognizerState recognizerState) {
		this.recognizerState = recognizerState;
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onBufferReceived(byte[] data) {
	}

	@Override
	public void onEndOfSpeech() {
		RecognizerState state = this.recognizerState;
		SpeechRecognitionPresenter presenter = (SpeechRecognitionPresenter) state.presenter;
		if (presenter != null) {
			SpeechFragment fragment = (SpeechFragment) presenter.getView();
			// Posted to the view's queue so setSoundLevel runs on the UI thread; the presenter is
			// not cleared here, so a later onResults still finds it.
			fragment.itemView.post(() -> fragment.setSoundLevel(0));
		}
		state.listening = false;
		state.lastUpdate = 0L;
	}

	@Override
	public void onError(int error) {
		RecognizerState state = this.recognizerState;
		state.listening = false;
		state.lastUpdate = 0L;
		// 7: no recognition result matched
		if (error == SpeechRecognizer.ERROR_NO_MATCH) {
			SpeechRecognitionPresenter presenter = (SpeechRecognitionPresenter) state.presenter;
			if (presenter != null) {
				SpeechFragment fragment = (SpeechFragment) presenter.getView();
				fragment.itemView.post(() -> fragment.setSoundLevel(0));
			}
			// Only for a no-match does the presenter hear back, with loadItems(null), before being
			// detached; other error codes leave state.presenter set.
			SpeechRecognitionPresenter current = (SpeechRecognitionPresenter) state.presenter;
			if (current != null) {
				current.loadItems(null);
			}
			state.presenter = null;
		}
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}

	@Override
	public void onPartialResults(Bundle params) {
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		SpeechRecognitionPresenter presenter = (SpeechRecognitionPresenter) this.recognizerState.presenter;
		if (presenter != null) {
			((SpeechFragment) presenter.getView())
				.setListening(true);
		}
	}

	@Override
	public void onResults(Bundle results) {
		List<String> resultList = null;
		if (results != null) {
			Iterable resultValues = results.getStringArrayList("results_recognition");
			if (resultValues != null) {
				// collectionSizeOrDefault returns the list's own size because it is a Collection,
				// so the ArrayList starts at exactly that capacity.
				Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resultValues, 10));
				Iterator itr = resultValues.iterator();
				while (itr.hasNext()) {
					String next = (String) itr.next();
					// getClass throws NullPointerException for a null entry, which aborts the
					// whole conversion.
					next.getClass();
					// Locale.ROOT lowercases the same way whatever the device locale, e.g. "Hello"
					// becomes "hello".
					String lc = next.toLowerCase(Locale.ROOT);
					lc.getClass();
					collection.add(lc);
				}
				resultList = (List<String>) collection;
			}
		}
		RecognizerState state = this.recognizerState;
		SpeechRecognitionPresenter presenter = (SpeechRecognitionPresenter) state.presenter;
		if (presenter != null) {
			// resultList is still null when the bundle or its "results_recognition" list is
			// missing, and loadItems receives that null.
			presenter.loadItems(resultList);
		}
		// Read again after loadItems, so whichever presenter is set after that call gets its level
		// reset before being detached.
		presenter = (SpeechRecognitionPresenter) state.presenter;
		if (presenter != null) {
			SpeechFragment fragment = (SpeechFragment) presenter.getView();
			fragment.itemView.post(() -> fragment.setSoundLevel(0));
		}
		state.presenter = null;
		state.listening = false;
		state.lastUpdate = 0L;
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		RecognizerState state = this.recognizerState;
		if (state.lastUpdate == 0L) {
			state.lastUpdate = System.currentTimeMillis();
			return;
		}
		// Levels are only reported once 450 ms have passed since the first change.
		if (System.currentTimeMillis() - state.lastUpdate > 450L) {
			// Example: rmsdB 3.7 gives 37, and any value at or below zero gives 0. lastUpdate is
			// not moved here, so once the delay has passed every later change is posted.
			int soundLevel = rmsdB <= 0.0F ? 0 : (int) (rmsdB * 10.0F);
			SpeechRecognitionPresenter presenter = (SpeechRecognitionPresenter) state.presenter;
			if (presenter != null) {
				SpeechFragment fragment = (SpeechFragment) presenter.getView();
				fragment.itemView.post(() -> fragment.setSoundLevel(soundLevel));
			}
		}
	}

}
