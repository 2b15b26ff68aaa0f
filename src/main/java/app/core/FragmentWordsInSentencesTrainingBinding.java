/*
 * Binds the words-in-sentences training screen: a LinearLayout root holding the toolbar, a
 * ViewPager2 of sentence pages and the word keyboard. All three are found by id in the
 * constructor, with no presence check. bind wraps an inflated view, and inflate builds one,
 * attaching it to the parent only when asked.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard.WordsInSentencesKeyboardView;
import com.daldano.util.TrainingToolbar;
import com.engbright.R;

/** View binding for fragment_words_in_sentences_training: the toolbar, the sentence pages and the word keyboard. */
public final class FragmentWordsInSentencesTrainingBinding implements BindingRoot {
    public final LinearLayout root;
    public final TrainingToolbar toolbar;
    public final ViewPager2 vpWords;
    public final WordsInSentencesKeyboardView keyboard;

    private FragmentWordsInSentencesTrainingBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.vpWords = root.findViewById(R.id.vpWords);
        // The lookup casts to WordsInSentencesKeyboardView through the field type, so a view of
        // another class under this id throws ClassCastException.
        this.keyboard = root.findViewById(R.id.keyboard);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentWordsInSentencesTrainingBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws.
        return new FragmentWordsInSentencesTrainingBinding((LinearLayout) root);
    }

    public static FragmentWordsInSentencesTrainingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching, when asked, is done by the
        // next step.
        View root = inflater.inflate(R.layout.fragment_words_in_sentences_training, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWordsInSentencesTrainingBinding((LinearLayout) root);
    }
}
