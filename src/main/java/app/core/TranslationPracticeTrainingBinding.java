/*
 * Binds the practice training layout, whose root must be a LinearLayout, by resolving each child
 * view once by id when the binding is built; the screen reads the final fields directly. bind
 * wraps an existing root. inflate inflates without attaching, adds the root to parent only when
 * asked, and builds the binding the same way. The two progress bars are separate views with their
 * own ids.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.engbright.R;

/** View binding for fragment_translation_practice_training: the conversation, its progress, the answer input and its buttons. */
public final class TranslationPracticeTrainingBinding implements BindingRoot {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final ProgressBar practiceProgressBar;
    public final TextView hintButton;
    public final RecyclerView sentencesList;
    public final EditText answerInput;
    public final Button submitButton;
    public final ProgressBar progressView;

    /**
     * An id missing from the layout leaves its field null rather than failing here.
     */
    private TranslationPracticeTrainingBinding(LinearLayout root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.closeButton);
        this.practiceProgressBar = root.findViewById(R.id.practiceProgressBar);
        this.hintButton = root.findViewById(R.id.hintButton);
        this.sentencesList = root.findViewById(R.id.sentencesList);
        this.answerInput = root.findViewById(R.id.answerInput);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.progressView = root.findViewById(R.id.progressView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TranslationPracticeTrainingBinding bind(View root) {
        // The cast throws if the root view is not a LinearLayout.
        return new TranslationPracticeTrainingBinding((LinearLayout) root);
    }

    public static TranslationPracticeTrainingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params and must be non-null when attachToParent is true,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_translation_practice_training, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TranslationPracticeTrainingBinding((LinearLayout) root);
    }
}
