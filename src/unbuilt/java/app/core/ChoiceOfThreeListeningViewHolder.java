package app.core;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.presentation.trainings.common.viewpager.items.choice_of_three_listening.AudioWaveBar;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * View holder for the listening exercise with three choices. The three lists below are indexed in
 * parallel, 0 to 2.
 */
public final class ChoiceOfThreeListeningViewHolder extends BaseBindingHolder implements PresenterHost {
    public final ArrayList animationViews;
    public final NewBaseTrainingPresenter binding;
    public final ArrayList choiceViews;
    public boolean hasAnswered;
    public final TrainingStartController presenter;
    public final ArrayList waveBars;

    public ChoiceOfThreeListeningViewHolder(NewBaseTrainingPresenter layout, ChoiceOfThreeListeningBinding choiceOfThreeListeningBinding) {
        super(choiceOfThreeListeningBinding);
        this.binding = layout;
        this.choiceViews = new ArrayList();
        this.animationViews = new ArrayList();
        this.waveBars = new ArrayList();
        Context applicationContext = choiceOfThreeListeningBinding.root.getContext().getApplicationContext();
        applicationContext.getClass();
        AppComponent appComponent = (AppComponent) (TrainingEntryPoint) ComponentLocator.findEntryPoint(applicationContext, TrainingEntryPoint.class);
        this.presenter = new TrainingStartController((WordProgressStore) appComponent.wordProgressStoreProvider.get(), (SoundPlayer) appComponent.soundPlayerProvider.get(), (TrainingSettings) appComponent.trainingSettingsProvider.get());
        // The list order is the choice index that markSuccess and the audio playback rely on.
        this.choiceViews.addAll((Collection) CollectionOverflow.listOf(new ConstraintLayout[]{choiceOfThreeListeningBinding.choiceLayout1, choiceOfThreeListeningBinding.choiceLayout2, choiceOfThreeListeningBinding.choiceLayout3}));
        this.animationViews.addAll((Collection) CollectionOverflow.listOf(new LottieAnimationView[]{choiceOfThreeListeningBinding.choiceAnimation1, choiceOfThreeListeningBinding.choiceAnimation2, choiceOfThreeListeningBinding.choiceAnimation3}));
        this.waveBars.addAll((Collection) CollectionOverflow.listOf(new AudioWaveBar[]{choiceOfThreeListeningBinding.waveBar1, choiceOfThreeListeningBinding.waveBar2, choiceOfThreeListeningBinding.waveBar3}));
        Iterator it = this.animationViews.iterator();
        while (it.hasNext()) {
            ColorAnimator.setupAnimation((LottieAnimationView) it.next());
        }
    }

    /**
     * i must be between 0 and 2; it sets hasAnswered and shows the success colour on that choice.
     */
    public final void markSuccess(int i) {
        this.hasAnswered = true;
        Object obj = this.choiceViews.get(i);
        obj.getClass();
        ConstraintLayout constraintLayout = (ConstraintLayout) obj;
        constraintLayout.setBackgroundColor(constraintLayout.getContext().getColor(R.color.background_success));
        ((AudioWaveBar) this.waveBars.get(i)).tintBars(R.color.learning_audio_fill_success, true);
    }

    public final void playNextAudio() {
        TrainingStartController controller = this.presenter;
        if (controller.audioState.isReady()) {
            Iterator<WordItem> it = controller.getState().words.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    // If the current word is not in the list, the index is -1, and that is what
                    // gets passed to audioAt.
                    i = -1;
                    break;
                }
                WordItem next = it.next();
                WordItem wordItem = controller.getState().currentWord;
                if (wordItem != null && next.id == wordItem.id) {
                    break;
                }
                i++;
            }
            controller.playAudio(controller.audioAt(i), i, new DeferredActionFunction(controller, 2));
            return;
        }
        // While audio is not ready, this retries every 500 ms instead of playing.
        AppUtils.postDelayed(controller, 500L, new DeferredActionFunction(controller, 3));
    }

    public final void setButtonsEnabled(boolean z) {
        View button = ((ChoiceOfThreeListeningBinding) this.viewBinding).nextButton;
        button.setEnabled(z);
        // Disabled buttons stay visible at 40% opacity.
        button.setAlpha(z ? 1.0f : 0.4f);
    }

    @Override
    public final CountdownPresenterBase getPresenter() {
        return this.presenter;
    }
}
