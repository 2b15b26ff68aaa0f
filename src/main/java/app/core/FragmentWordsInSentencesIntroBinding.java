/*
 * Binds the words-in-sentences intro layout: a LinearLayout root and its play button, found by id
 * when the binding is built. bind wraps an inflated view, and inflate inflates the layout
 * unattached, adding it to the parent only on request.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.engbright.R;

/** View binding for fragment_words_in_sentences_intro: the start (play) button. */
public final class FragmentWordsInSentencesIntroBinding implements BindingRoot {
    public final LinearLayout root;
    public final Button play;

    private FragmentWordsInSentencesIntroBinding(LinearLayout root) {
        this.root = root;
        // The field is null if the layout has no view with this id, because nothing checks it.
        this.play = root.findViewById(R.id.play);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentWordsInSentencesIntroBinding bind(View root) {
        return new FragmentWordsInSentencesIntroBinding((LinearLayout) root);
    }

    public static FragmentWordsInSentencesIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view below, so that it is added exactly once.
        View root = inflater.inflate(R.layout.fragment_words_in_sentences_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWordsInSentencesIntroBinding((LinearLayout) root);
    }
}
