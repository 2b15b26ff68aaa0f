/*
 * View binding for a pronunciation-error layout. It exposes the root ConstraintLayout and three
 * text views. bind looks up each required child in order and builds the binding only when all of
 * them exist. Otherwise it reports the resource name of the first missing view through
 * Preconditions2.fail.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class PronunciationErrorBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView pronunciationErrorTextView;
    @NonNull
    public final TextView translationErrorTextView;
    @NonNull
    public final TextView wordErrorTextView;

    public PronunciationErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pronunciationErrorTextView, @NonNull TextView translationErrorTextView, @NonNull TextView wordErrorTextView) {
        this.rootView = rootView;
        this.pronunciationErrorTextView = pronunciationErrorTextView;
        this.translationErrorTextView = translationErrorTextView;
        this.wordErrorTextView = wordErrorTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PronunciationErrorBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up, so the failure message names the
        // first missing one. For example, if only the translation view is absent, id is
        // translationErrorTextView when the loop exits.
        int id = R.id.pronunciationErrorTextView;
        // The title view must exist even though the binding keeps no reference to it.
        {
            // findViewById also matches the root view itself, not only its descendants.
            TextView pronunciationErrorTextView = (TextView)rootView.findViewById(R.id.pronunciationErrorTextView);
            if (pronunciationErrorTextView != null) {
                id = R.id.titleTextView;
                if (rootView.findViewById(R.id.titleTextView) != null) {
                    id = R.id.translationErrorTextView;
                    TextView translationErrorTextView = (TextView)rootView.findViewById(R.id.translationErrorTextView);
                    if (translationErrorTextView != null) {
                        id = R.id.wordErrorTextView;
                        TextView wordErrorTextView = (TextView)rootView.findViewById(R.id.wordErrorTextView);
                        if (wordErrorTextView != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new PronunciationErrorBinding((ConstraintLayout)rootView, pronunciationErrorTextView, translationErrorTextView, wordErrorTextView);
                        }

                    }
                }
            }
        }

        // Converts the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        Preconditions2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
