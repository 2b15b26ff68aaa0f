/*
 * View binding for a sentence-insert exercise layout, holding typed references to the root
 * constraint layout and its image, text and custom input views. bind looks up each child by
 * resource id in an inflated view and builds the holder, or fails naming the first id it could not
 * find. getRoot returns the root view that was passed in.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.presentation.trainings.words_in_sentences.training.widget.InsertWordView;
import com.engbright.R;

public final class SentenceInsertBinding implements BindingRoot {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView aiImageView;

    @NonNull
    public final TextView answerTextView;

    @NonNull
    public final ConstraintLayout constuctorLayout;

    @NonNull
    public final ImageView hintImageView;

    @NonNull
    public final TextView sentenceTextView;

    @NonNull
    public final TextView taskLabelTextView;

    @NonNull
    public final InsertWordView userInputTextView;

    /**
     * Stores the already resolved views as given, with no lookups or checks of its own; bind is
     * where each view's presence is verified.
     */
    public SentenceInsertBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView aiImageView,
            @NonNull TextView answerTextView,
            @NonNull ConstraintLayout constuctorLayout,
            @NonNull ImageView hintImageView,
            @NonNull TextView sentenceTextView,
            @NonNull TextView taskLabelTextView,
            @NonNull InsertWordView userInputTextView
    ) {
        this.rootView = rootView;
        this.aiImageView = aiImageView;
        this.answerTextView = answerTextView;
        this.constuctorLayout = constuctorLayout;
        this.hintImageView = hintImageView;
        this.sentenceTextView = sentenceTextView;
        this.taskLabelTextView = taskLabelTextView;
        this.userInputTextView = userInputTextView;
    }

    /**
     * Returns the same layout passed to the constructor, which bind takes from the view it
     * receives.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks views up in a fixed order and stops at the first missing one. Views that are checked
     * but not stored, like the divider, still have to be present.
     */
    public static SentenceInsertBinding bind(@NonNull View view) {
        // id always holds the resource currently being looked up, so when a check fails it
        // identifies the missing view for the error message.
        int id;
        // Each successful lookup nests one level deeper, and any null drops out of this labelled
        // block to the failure path below. For example, if answerTextView is absent, id still
        // equals R.id.answerTextView when the error is built.
        missingId: {

            id = R.id.aiImageView;
            ImageView aiImageView = view.findViewById(id);
            if (aiImageView != null) {
                id = R.id.answerTextView;
                TextView answerTextView = view.findViewById(id);
                if (answerTextView != null) {
                    id = R.id.constuctorLayout;
                    ConstraintLayout constuctorLayout = view.findViewById(id);
                    if (constuctorLayout != null) {
                        id = R.id.divider;
                        View divider = view.findViewById(id);
                        if (divider != null) {
                            id = R.id.hintImageView;
                            ImageView hintImageView = view.findViewById(id);
                            if (hintImageView != null) {
                                id = R.id.sentenceTextView;
                                TextView sentenceTextView = view.findViewById(id);
                                if (sentenceTextView != null) {
                                    id = R.id.taskLabelTextView;
                                    TextView taskLabelTextView = view.findViewById(id);
                                    if (taskLabelTextView != null) {
                                        id = R.id.userInputTextView;
                                        InsertWordView userInputTextView = view.findViewById(id);
                                        if (userInputTextView != null) {
                                            // The given view itself is cast to ConstraintLayout,
                                            // so bind throws ClassCastException unless the root is
                                            // that type. The divider is checked but not passed to
                                            // the constructor.
                                            return new SentenceInsertBinding((ConstraintLayout) view, aiImageView, answerTextView, constuctorLayout, hintImageView, sentenceTextView, taskLabelTextView, userInputTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for a readable message; it
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String resourceName = view.getResources().getResourceName(id);
        Preconditions2.fail("Missing required view with ID: ".concat(resourceName));
        // If Preconditions2.fail returns instead of throwing, the caller receives null.
        return null;
    }

}
