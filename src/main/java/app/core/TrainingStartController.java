package app.core;

import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.presentation.trainings.common.viewpager.items.choice_of_three_listening.AudioWaveBar;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

/**
 * Drives the choice-of-three listening item: three words are played one after another and the
 * one that is the shown word is picked, then checked with the next button. (Its click and
 * playback callbacks, ListeningButtonClick, ListeningChoiceClick and SlotPlaybackAction, are not
 * in the tree; written here from their names and this class's fields.)
 */
public final class TrainingStartController extends CountdownPresenterBase {

    @NonNull
    public final NotificationSwitchState notificationSwitchState;

    @NonNull
    public final AudioPlayer audioPlayer;

    @NonNull
    public final EventTracker eventTracker;

    /**
     * -1 means no choice has been selected.
     */
    public int selectedIndex = -1;
    public boolean scheduled;

    public TrainingStartController(
            @NonNull NotificationSwitchState notificationSwitchState,
            @NonNull AudioPlayer audioPlayer,
            @NonNull EventTracker eventTracker) {
        super();

        notificationSwitchState.getClass();
        this.notificationSwitchState = notificationSwitchState;

        audioPlayer.getClass();
        this.audioPlayer = audioPlayer;

        eventTracker.getClass();
        this.eventTracker = eventTracker;
    }

    /** The page is left: the words stop. */
    public final void pause() {
        scheduled = false;
        // Clearing scheduled first stops a word whose callback is already running from queuing the
        // next one.
        eventTracker.release();
    }

    @Override
    public final void bind() {
        ChoiceOfThreeListeningViewHolder holder = (ChoiceOfThreeListeningViewHolder) getView();
        String query = getState().getWord().text;
        ((ChoiceOfThreeListeningBinding) holder.binding).wordText.setText(query);

        ArrayList choices = holder.choiceViews;

        // clear the previous answer before the item is shown again
        selectedIndex = -1;
        if (holder.hasAnswered) {
            holder.hasAnswered = false;
            Iterator barIterator = holder.waveBars.iterator();
            while (barIterator.hasNext()) {
                AudioWaveBar view = (AudioWaveBar) barIterator.next();
                view.getBars().clear();
                // Each bar is rebuilt from scratch in its expanded state, with color changes
                // allowed again.
                view.setExpanded(true);
                view.setBlockColorChange(false);
                view.removeAllViews();
                view.createBars();
            }
        }
        for (Object choice : choices) {
            ((ConstraintLayout) choice).setBackgroundColor(((ConstraintLayout) choice).getContext().getColor(R.color.card_bg_1));
        }

        ChoiceOfThreeListeningBinding binding = (ChoiceOfThreeListeningBinding) holder.binding;

        // Listen again, and "can't listen now" (the training skips its listening tasks).
        binding.primaryAction.setOnClickListener(view -> playFrom(0, true));
        binding.secondaryAction.setOnClickListener(view -> holder.trainingPresenter.onSkipExerciseClicked(getState().getExerciseType()));
        binding.nextButton.setOnClickListener(view -> check());

        for (int i = 0; i < choices.size(); i++) {
            int index = i;
            // A choice is picked by a tap on it; its sound icon plays its word.
            ((View) choices.get(i)).setOnClickListener(view -> select(index));
            ((View) holder.animationViews.get(i)).setOnClickListener(view -> playFrom(index, false));
        }

        holder.setButtonsEnabled(false);
    }

    @Override
    public final void start() {
        super.start();
        // nothing is played while do-not-disturb is on
        if (Settings.Global.getInt(notificationSwitchState.context.getContentResolver(), "zen_mode", 0) != 0) {
            return;
        }
        scheduled = true;
        playFrom(0, true);
    }

    /** Plays the word of choice [index], and with [chain] the ones after it in turn. */
    public final void playFrom(int index, boolean chain) {
        ChoiceOfThreeListeningViewHolder holder = (ChoiceOfThreeListeningViewHolder) getView();
        List<WordItem> answers = getState().getAnswers();
        if (holder == null || index >= answers.size()) {
            return;
        }
        AudioWaveBar wave = (AudioWaveBar) holder.waveBars.get(index);
        wave.animateWave(false);
        EventTracker.playWordThen(eventTracker, answers.get(index).id, () -> {
            wave.updateWave(false, false);
            if (chain && scheduled) {
                playFrom(index + 1, true);
            }
        });
    }

    public final void select(int index) {
        if (((ChoiceOfThreeListeningViewHolder) getView()).hasAnswered) {
            return;
        }
        selectedIndex = index;
        ChoiceOfThreeListeningViewHolder holder = (ChoiceOfThreeListeningViewHolder) getView();
        for (int i = 0; i < holder.choiceViews.size(); i++) {
            ConstraintLayout choice = (ConstraintLayout) holder.choiceViews.get(i);
            choice.setBackgroundColor(choice.getContext().getColor(i == index ? R.color.button_test_bg : R.color.card_bg_1));
        }
        holder.setButtonsEnabled(true);
    }

    /** The picked word is checked: the right one moves the training on, another is a mistake. */
    public final void check() {
        ChoiceOfThreeListeningViewHolder holder = (ChoiceOfThreeListeningViewHolder) getView();
        if (selectedIndex < 0 || holder.hasAnswered) {
            return;
        }
        holder.setButtonsEnabled(false);
        long picked = getState().getAnswers().get(selectedIndex).id;
        if (picked == getState().getWord().id) {
            holder.markSuccess(selectedIndex);
            if (audioPlayer.isSoundEnabled()) {
                audioPlayer.playCorrectSound();
            }
            AppUtils.scheduleDelayed(this, 200L, () -> {
                new FragmentLambdaFunction(7, holder.trainingPresenter).invoke();
                return Unit.INSTANCE;
            });
        } else {
            holder.hasAnswered = true;
            if (audioPlayer.isSoundEnabled()) {
                audioPlayer.playWrongSound();
            }
            holder.trainingPresenter.reportAnswer(picked, null);
        }
    }
}
