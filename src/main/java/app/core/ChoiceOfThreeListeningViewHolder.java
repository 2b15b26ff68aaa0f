/*
 * Binds the views of the three-choice listening page and owns the audio controller that drives it.
 * The constructor builds a TrainingStartController from the notification state, audio player and
 * event tracker taken from the app component, then fills the per-choice lists from the binding.
 * markSuccess records an answer and colours one choice. Leaving the page and stopping media both
 * pause that controller.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.presentation.trainings.common.viewpager.items.choice_of_three_listening.AudioWaveBar;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;

import dagger.hilt.EntryPoints;
import kotlin.collections.CollectionsKt;

/**
 * View holder for the listening exercise with three choices. The three lists below are indexed in
 * parallel, 0 to 2; [trainingPresenter] is the training's presenter.
 */
public final class ChoiceOfThreeListeningViewHolder extends BaseBindingHolder {
    public final ArrayList animationViews;
    public final NewBaseTrainingPresenter trainingPresenter;
    public final ArrayList choiceViews;
    /**
     * Only markSuccess sets this, to true, and nothing in this class resets it.
     */
    public boolean hasAnswered;
    public final TrainingStartController presenter;
    public final ArrayList waveBars;

    public ChoiceOfThreeListeningViewHolder(NewBaseTrainingPresenter trainingPresenter, ChoiceOfThreeListeningBinding choiceOfThreeListeningBinding) {
        super(choiceOfThreeListeningBinding);
        this.trainingPresenter = trainingPresenter;
        this.choiceViews = new ArrayList();
        this.animationViews = new ArrayList();
        this.waveBars = new ArrayList();
        // The entry point lookup below is given the application context rather than the view's own
        // context.
        android.content.Context applicationContext = choiceOfThreeListeningBinding.root.getContext().getApplicationContext();
        applicationContext.getClass();
        AppComponent appComponent = (AppComponent) EntryPoints.get(applicationContext, Marker.class);
        // Each holder builds its own controller from the instances the providers currently return.
        this.presenter = new TrainingStartController((NotificationSwitchState) appComponent.notificationSwitchState.get(), (AudioPlayer) appComponent.audioPlayer.get(), (EventTracker) appComponent.eventTrackerProvider.get());
        // Layouts are added in the order 1, 2, 3, so a choice's list index is one less than the
        // number in its binding name. The animation and wave bar lists follow the same order.
        this.choiceViews.addAll((Collection) CollectionsKt.listOf(new ConstraintLayout[]{choiceOfThreeListeningBinding.choiceLayout1, choiceOfThreeListeningBinding.choiceLayout2, choiceOfThreeListeningBinding.choiceLayout3}));
        this.animationViews.addAll((Collection) CollectionsKt.listOf(new LottieAnimationView[]{choiceOfThreeListeningBinding.choiceAnimation1, choiceOfThreeListeningBinding.choiceAnimation2, choiceOfThreeListeningBinding.choiceAnimation3}));
        this.waveBars.addAll((Collection) CollectionsKt.listOf(new AudioWaveBar[]{choiceOfThreeListeningBinding.waveBar1, choiceOfThreeListeningBinding.waveBar2, choiceOfThreeListeningBinding.waveBar3}));
    }

    /**
     * choiceIndex must be between 0 and 2; it sets hasAnswered and shows the success colour on that choice.
     */
    public final void markSuccess(int choiceIndex) {
        this.hasAnswered = true;
        // The lists are raw, so each element is cast back to its view type when read.
        ConstraintLayout choiceView = (ConstraintLayout) this.choiceViews.get(choiceIndex);
        choiceView.getClass();
        choiceView.setBackgroundColor(choiceView.getContext().getColor(R.color.background_success));
        ((AudioWaveBar) this.waveBars.get(choiceIndex)).tintBars(R.color.learning_audio_fill_success, true);
    }

    public final void setButtonsEnabled(boolean enabled) {
        View button = ((ChoiceOfThreeListeningBinding) this.binding).nextButton;
        button.setEnabled(enabled);
        // A disabled button is dimmed to 40% opacity as well as blocked from taps.
        button.setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    public final TrainingStartController getPresenter() {
        return this.presenter;
    }

    @Override
    public void onNavigatedFrom() {
        // Navigating away has the same effect as an explicit media stop: playback is paused.
        presenter.pause();
    }

    @Override
    public void stopMedia() {
        presenter.pause();
    }
}
