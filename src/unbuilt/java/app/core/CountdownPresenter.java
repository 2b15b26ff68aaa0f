package app.core;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for choosing a translation under a five second countdown.
 */
public final class CountdownPresenter extends CountdownPresenterBase {
    public CountdownTickTimer countDownTimer;
    public long durationMillis;
    public final AudioPlayer navigator;
    public final EventTracker repository;

    public CountdownPresenter(EventTracker eventTracker, AudioPlayer audioPlayer) {
        this.repository = eventTracker;
        this.navigator = audioPlayer;
        // Each start resets the duration to 5000 ms.
        this.durationMillis = 5000L;
    }

    @Override
    public final void bind() {
        BindingHolder holder = (ChooseTranslationScreen) getView();
        String str = getState().card.word;
        ((ChooseTranslationBinding) holder.binding).wordTextView.setText(str);
        ChooseTranslationScreen screen = (ChooseTranslationScreen) getView();
        Iterable iterable = (Iterable) getState().options;
        Collection arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            WordItem wordItem = (WordItem) it.next();
            // Detail text is left null in this mode.
            arrayList.add(new ChoiceOfFourAnswerModel(wordItem.id, wordItem.translation, null));
        }
        Iterator it2 = ((List) arrayList).iterator();
        int i = 0;
        while (it2.hasNext()) {
            int i2 = i + 1;
            if (i < 0) {
                ListUtils.indexOverflow();
                throw null;
            }
            ChoiceOfFourAnswerModel choiceOfFourAnswerModel = (ChoiceOfFourAnswerModel) it2.next();
            // Assumes there are at least as many answer buttons as options.
            TextView textView = (TextView) ((ArrayList) screen.answerButtons.getValue()).get(i);
            textView.setText(choiceOfFourAnswerModel.text);
            ViewClickHelper.setOnClick(textView, new ActionDispatcher(screen, 10, choiceOfFourAnswerModel));
            textView.setTextColor(textView.getContext().getColor(R.color.text_primary));
            textView.setBackgroundColor(textView.getContext().getColor(R.color.button_test_bg));
            i = i2;
        }
        // Rebinding cancels and drops the running timer; start creates a new one.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        ((ChooseTranslationBinding) ((ChooseTranslationScreen) getView()).binding).timerProgressBar.setDurationSeconds(5);
    }

    @Override
    public final void start() {
        started = true;
        this.durationMillis = 5000L;
        long j = getState().card.id;
        // Records the card as shown before the countdown begins.
        EventTracker.markShown(this.repository, j);
        CountDownTimer countDownTimer = this.countDownTimer;
        // An existing timer is reused and restarted, not replaced.
        if (countDownTimer == null) {
            countDownTimer = this.countDownTimer = new CountdownTickTimer(this, this.durationMillis, 0);
        }
        countDownTimer.start();
    }
}
