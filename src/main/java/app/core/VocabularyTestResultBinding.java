/*
 * Holds the test result screen's views, each looked up once when the binding is built. inflate
 * creates the layout and the binding together, and getRoot hands the fragment the root to show.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.engbright.R;

/** View binding for fragment_vocabulary_test_result: the result lines and the button on. */
public final class VocabularyTestResultBinding implements BindingRoot {
    public final View rootView;
    public final TextView resultTextView;
    public final TextView wordsKnownTextView;
    public final TextView confirmationTextView;
    public final TextView button;

    /**
     * Each child comes from plain findViewById without a check, so a field is null when the layout
     * has no view with that id.
     */
    private VocabularyTestResultBinding(View rootView) {
        this.rootView = rootView;
        this.resultTextView = rootView.findViewById(R.id.resultTextView);
        this.wordsKnownTextView = rootView.findViewById(R.id.wordsKnownTextView);
        this.confirmationTextView = rootView.findViewById(R.id.confirmationTextView);
        this.button = rootView.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VocabularyTestResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for its layout parameters, never attached here; addView
        // attaches it only when the caller asks.
        View root = inflater.inflate(R.layout.fragment_vocabulary_test_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VocabularyTestResultBinding(root);
    }
}
