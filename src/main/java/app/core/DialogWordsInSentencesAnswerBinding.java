/*
 * Binds the dialog_words_in_sentences_answer layout. The constructor resolves three Lottie
 * animation views, two text views and two buttons by id into final fields, which callers then use
 * to show the verdict. bind does no inflating; it casts the view it is given and hands it to the
 * constructor, so the caller supplies an already inflated root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for dialog_words_in_sentences_answer: the verdict's animation, status text and sentence, and its buttons. */
public final class DialogWordsInSentencesAnswerBinding implements BindingRoot {
    public final LinearLayout root;
    public final LottieAnimationView animationView;
    public final LottieAnimationView lottieFirst;
    public final LottieAnimationView lottieSecond;
    public final TextView statusText;
    public final TextView answerView;
    public final Button secondaryButton;
    public final Button actionButton;

    private DialogWordsInSentencesAnswerBinding(LinearLayout root) {
        this.root = root;
        // findViewById yields null for any id missing from the layout, so a missing view fails
        // only when its field is first used.
        this.animationView = root.findViewById(R.id.animationView);
        this.lottieFirst = root.findViewById(R.id.lottieFirst);
        this.lottieSecond = root.findViewById(R.id.lottieSecond);
        this.statusText = root.findViewById(R.id.statusText);
        this.answerView = root.findViewById(R.id.answerView);
        this.secondaryButton = root.findViewById(R.id.secondaryButton);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogWordsInSentencesAnswerBinding bind(View root) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new DialogWordsInSentencesAnswerBinding((LinearLayout) root);
    }

}
