/*
 * Binds the intermediate words-in-sentences screen: a LinearLayout root and four children, each
 * looked up by id once when the binding is built. bind wraps a view that is already inflated.
 * inflate inflates the layout unattached and then adds it to the parent itself when asked.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.engbright.R;

/** View binding for fragment_words_in_sentences_intermediate: the words trained and the ways on. */
public final class FragmentWordsInSentencesIntermediateBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView closeImageView;
    public final TextView trainedCountTextView;
    public final Button continueTextView;
    public final Button practiceMoreTextView;

    private FragmentWordsInSentencesIntermediateBinding(LinearLayout root) {
        this.root = root;
        // There is no presence check here, so a child missing from the layout leaves its field
        // null and fails only when used.
        this.closeImageView = root.findViewById(R.id.closeImageView);
        this.trainedCountTextView = root.findViewById(R.id.trainedCountTextView);
        this.continueTextView = root.findViewById(R.id.continueTextView);
        this.practiceMoreTextView = root.findViewById(R.id.practiceMoreTextView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentWordsInSentencesIntermediateBinding bind(View root) {
        // Throws ClassCastException if the given view is not a LinearLayout.
        return new FragmentWordsInSentencesIntermediateBinding((LinearLayout) root);
    }

    public static FragmentWordsInSentencesIntermediateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent only as the source of layout params, so the view is added
        // exactly once, by the step below.
        View root = inflater.inflate(R.layout.fragment_words_in_sentences_intermediate, parent, false);
        if (attachToParent) {
            // The parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return new FragmentWordsInSentencesIntermediateBinding((LinearLayout) root);
    }
}
