/*
 * Gives a word pager card typed access to its texts and buttons. bind wraps a card that is already
 * inflated, looking each child up once.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engbright.R;

/** View binding for item_word_details_pager: a word card's texts and buttons. */
public final class WordDetailsBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView statusLabel;
    public final TextView wordText;
    public final TextView transcriptionText;
    public final TextView translationText;
    public final TextView exampleText;
    public final View playButton;
    public final TextView statusButton;
    public final TextView learnButton;
    public final TextView repeatButton;
    public final TextView closeButton;

    /**
     * Children come from plain findViewById without a check, so a view missing from the layout
     * leaves its field null. playButton is typed only as View, so any kind of view fits.
     */
    private WordDetailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.statusLabel = rootView.findViewById(R.id.statusLabel);
        this.wordText = rootView.findViewById(R.id.wordText);
        this.transcriptionText = rootView.findViewById(R.id.transcriptionText);
        this.translationText = rootView.findViewById(R.id.translationText);
        this.exampleText = rootView.findViewById(R.id.exampleText);
        this.playButton = rootView.findViewById(R.id.playButton);
        this.statusButton = rootView.findViewById(R.id.statusButton);
        this.learnButton = rootView.findViewById(R.id.learnButton);
        this.repeatButton = rootView.findViewById(R.id.repeatButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WordDetailsBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException before any
        // lookup.
        return new WordDetailsBinding((LinearLayout) rootView);
    }
}
