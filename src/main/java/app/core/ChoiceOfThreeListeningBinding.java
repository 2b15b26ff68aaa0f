/*
 * Wraps the choice-of-three listening layout. bind looks up thirteen child views by id in a fixed
 * order and fails on the first one missing. The constructor then casts each array slot by position
 * to the type of its field.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.presentation.trainings.common.viewpager.items.choice_of_three_listening.AudioWaveBar;
import com.engbright.R;

/**
 * View binding for item_choice_of_three: the word, three choices (each a row with its sound icon
 * and wave), the next button, and the listen-again and can't-listen buttons.
 */
public final class ChoiceOfThreeListeningBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView wordText;
    public final ConstraintLayout choiceLayout1;
    public final ConstraintLayout choiceLayout2;
    public final ConstraintLayout choiceLayout3;
    public final LottieAnimationView choiceAnimation1;
    public final LottieAnimationView choiceAnimation2;
    public final LottieAnimationView choiceAnimation3;
    public final AudioWaveBar waveBar1;
    public final AudioWaveBar waveBar2;
    public final AudioWaveBar waveBar3;
    public final TextView nextButton;
    public final TextView primaryAction;
    public final TextView secondaryAction;

    /**
     * views must follow the order of ids in bind: slot 0 is the word, 1 to 3 the choice rows, 4 to
     * 6 the animations, 7 to 9 the wave bars, and 10 to 12 the buttons. Reordering only one side
     * puts views in the wrong fields or fails a cast.
     */
    private ChoiceOfThreeListeningBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.wordText = (TextView) views[0];
        this.choiceLayout1 = (ConstraintLayout) views[1];
        this.choiceLayout2 = (ConstraintLayout) views[2];
        this.choiceLayout3 = (ConstraintLayout) views[3];
        this.choiceAnimation1 = (LottieAnimationView) views[4];
        this.choiceAnimation2 = (LottieAnimationView) views[5];
        this.choiceAnimation3 = (LottieAnimationView) views[6];
        this.waveBar1 = (AudioWaveBar) views[7];
        this.waveBar2 = (AudioWaveBar) views[8];
        this.waveBar3 = (AudioWaveBar) views[9];
        this.nextButton = (TextView) views[10];
        this.primaryAction = (TextView) views[11];
        this.secondaryAction = (TextView) views[12];
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ChoiceOfThreeListeningBinding bind(View rootView) {
        int[] ids = {R.id.wordText, R.id.choiceLayout1, R.id.choiceLayout2, R.id.choiceLayout3, R.id.choiceAnimation1, R.id.choiceAnimation2, R.id.choiceAnimation3, R.id.waveBar1, R.id.waveBar2, R.id.waveBar3, R.id.nextButton, R.id.primaryAction, R.id.secondaryAction};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first id not found, so if choiceLayout2 and waveBar1 are both absent,
            // only choiceLayout2 is reported.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself must be a ConstraintLayout.
        return new ChoiceOfThreeListeningBinding((ConstraintLayout) rootView, views);
    }
}
