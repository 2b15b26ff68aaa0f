/*
 * Binds the speaking page's layout, which must have a ConstraintLayout root. bind looks up nine
 * required views by id in a fixed order and stops at the first one missing. The constructor then
 * assigns the array slots to typed fields by that same index.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.presentation.trainings.common.viewpager.items.speaking.CircleFillView;
import com.engbright.R;

/**
 * View binding for item_stt: the word (title and card title), its translation and transcription,
 * the hint, the microphone with its sound level, and the result panel with the continue button.
 */
public final class SpeechBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView titleTextView;
    public final TextView cardTitleTextView;
    public final TextView descriptionTextView;
    public final TextView transcriptionTextView;
    public final TextView hintText;
    public final View microphoneButton;
    public final CircleFillView circleFillView;
    public final View resultPanel;
    public final TextView continueButton;

    /**
     * The slot index ties each view to its field, so this order must match the ids array in bind.
     */
    private SpeechBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.titleTextView = (TextView) views[0];
        this.cardTitleTextView = (TextView) views[1];
        this.descriptionTextView = (TextView) views[2];
        this.transcriptionTextView = (TextView) views[3];
        this.hintText = (TextView) views[4];
        this.microphoneButton = views[5];
        this.circleFillView = (CircleFillView) views[6];
        this.resultPanel = views[7];
        this.continueButton = (TextView) views[8];
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SpeechBinding bind(View rootView) {
        // The order here fixes the views array: 0 title through 8 continue button.
        int[] ids = {R.id.titleTextView, R.id.cardTitleTextView, R.id.descriptionTextView, R.id.transcriptionTextView, R.id.hintText, R.id.microphoneButton, R.id.circleFillView, R.id.resultPanel, R.id.continueButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById looks only below the root, so the root itself never fills a slot.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message names the missing view's resource, for example its package, type and
                // entry, so the missing id can be found in the layout.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The cast throws ClassCastException when the root is not a ConstraintLayout.
        return new SpeechBinding((ConstraintLayout) rootView, views);
    }
}
