/*
 * Drives a timed choose-translation task. bind() writes the current word, fills one button per
 * answer, attaches a click action of kind 10 that carries that answer's model, then cancels and
 * drops any held timer and sets the progress bar duration to 5. start() marks the presenter
 * started, enables answering, resets the duration to 5000 ms, plays the word and starts a
 * CountdownTickTimer. Since bind() nulls the timer, a start() that follows bind() always builds a
 * fresh one.
 */
package app.core;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class CountdownPresenter extends CountdownPresenterBase {
    /**
     * Null before the first start() and after every bind(); start() creates it only when null.
     */
    public CountdownTickTimer countDownTimer;
    /** True while the countdown runs: a tap answers once, then the timer and taps stop. */
    public boolean isAnswerEnabled;
    /**
     * Countdown length in milliseconds, set to 5000 both at construction and on every start().
     */
    public long durationMillis;
    public final AudioPlayer audioPlayer;
    public final EventTracker eventTracker;

    public CountdownPresenter(EventTracker eventTracker, AudioPlayer audioPlayer) {
        this.eventTracker = eventTracker;
        this.audioPlayer = audioPlayer;
        this.durationMillis = 5000L;
    }

    @Override
    public void bind() {
        BaseBindingHolder holder = getView();
        ((ChooseTranslationBinding) holder.binding).wordTextView.setText(getState().getWord().text);
        ChoiceOfTwoViewHolder screen = (ChoiceOfTwoViewHolder) getView();
        Iterable iterable = getState().getAnswers();
        // Presized to the answers' size, or to 10 when the iterable is not a Collection.
        Collection answerModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            WordItem wordItem = (WordItem) it.next();
            answerModels.add(new ChoiceOfFourAnswerModel(wordItem.id, wordItem.translation, null));
        }
        Iterator answerIterator = answerModels.iterator();
        int i = 0;
        while (answerIterator.hasNext()) {
            int nextIndex = i + 1;
            // i can only turn negative if the counter overflows past Integer.MAX_VALUE, and then
            // throwIndexOverflow throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ChoiceOfFourAnswerModel choiceOfFourAnswerModel = (ChoiceOfFourAnswerModel) answerIterator.next();
            // Answers map to buttons by position, so the screen must offer at least as many answer
            // buttons as there are answers.
            TextView textView = screen.getAnswerButtons().get(i);
            textView.setText(choiceOfFourAnswerModel.getText());
            ViewClicks.setOnSafeClickListener(textView, new ActionDispatcher(screen, 10, choiceOfFourAnswerModel));
            // Colours are restored on every bind, so styling left from an earlier answer does not
            // carry over.
            textView.setTextColor(textView.getContext().getColor(R.color.text_primary));
            textView.setBackgroundColor(textView.getContext().getColor(R.color.button_test_bg));
            i = nextIndex;
        }
        // Cancelled before being nulled so a running countdown cannot keep ticking after the
        // screen is rebound.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        ((ChooseTranslationBinding) ((ChoiceOfTwoViewHolder) getView()).binding).timerProgressBar.setDuration(5);
    }

    @Override
    public void start() {
        started = true;
        isAnswerEnabled = true;
        this.durationMillis = 5000L;
        // Says the word as the countdown begins.
        EventTracker.playWord(this.eventTracker, getState().getWord().id);
        CountDownTimer countDownTimer = this.countDownTimer;
        // durationMillis was just reset, so a newly built timer always runs 5000 ms.
        if (countDownTimer == null) {
            countDownTimer = this.countDownTimer = new CountdownTickTimer(this, this.durationMillis, 0);
        }
        countDownTimer.start();
    }
}
