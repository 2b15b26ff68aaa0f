/*
 * Wraps the choice-of-four layout. bind checks that the top word, its transcription and the four
 * row layouts exist. The constructor then takes each row's answer text and transcription from
 * inside that row. Every row uses the same two child ids, so each row's views are searched within
 * the row, not from the root. A missing required view fails with a NullPointerException that names
 * its resource.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/**
 * View binding for view_choice_of_four: the word (or translation) on top with its transcription,
 * and four answer rows, each a row layout with its text and its transcription.
 */
public final class ChoiceOfFourBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView topWordTextView;
    public final TextView transcriptionTextView;
    public final ConstraintLayout firstRowStart;
    public final TextView firstRowMiddle;
    public final TextView firstRowEnd;
    public final ConstraintLayout secondRowStart;
    public final TextView secondRowMiddle;
    public final TextView secondRowEnd;
    public final ConstraintLayout thirdRowStart;
    public final TextView thirdRowMiddle;
    public final TextView thirdRowEnd;
    public final ConstraintLayout fourthRowStart;
    public final TextView fourthRowMiddle;
    public final TextView fourthRowEnd;

    private ChoiceOfFourBinding(ConstraintLayout rootView, TextView topWordTextView, TextView transcriptionTextView, ConstraintLayout[] rows) {
        this.rootView = rootView;
        this.topWordTextView = topWordTextView;
        this.transcriptionTextView = transcriptionTextView;
        this.firstRowStart = rows[0];
        // findViewById inside a row returns null when the row lacks the child, and bind does not
        // check these fields.
        this.firstRowMiddle = rows[0].findViewById(R.id.answerTextView);
        this.firstRowEnd = rows[0].findViewById(R.id.answerTranscriptionTextView);
        this.secondRowStart = rows[1];
        this.secondRowMiddle = rows[1].findViewById(R.id.answerTextView);
        this.secondRowEnd = rows[1].findViewById(R.id.answerTranscriptionTextView);
        this.thirdRowStart = rows[2];
        this.thirdRowMiddle = rows[2].findViewById(R.id.answerTextView);
        this.thirdRowEnd = rows[2].findViewById(R.id.answerTranscriptionTextView);
        this.fourthRowStart = rows[3];
        this.fourthRowMiddle = rows[3].findViewById(R.id.answerTextView);
        this.fourthRowEnd = rows[3].findViewById(R.id.answerTranscriptionTextView);
    }

    /** The root view; the holders name it root. */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChoiceOfFourBinding bind(View rootView) {
        // Row ids in display order: index i fills rows[i], which the constructor reads as the
        // first through fourth rows.
        int[] rowIds = {R.id.firstRow, R.id.secondRow, R.id.thirdRow, R.id.fourthRow};
        // id always holds the id just looked up, so the final throw names whichever view was
        // missing. For example, if the transcription view is absent, the throw names
        // transcriptionTextView.
        int id = R.id.topWordTextView;
        TextView topWordTextView = ViewBindings.findChildViewById(rootView, id);
        if (topWordTextView != null) {
            id = R.id.transcriptionTextView;
            TextView transcriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (transcriptionTextView != null) {
                ConstraintLayout[] rows = new ConstraintLayout[4];
                for (int i = 0; i < 4; i++) {
                    id = rowIds[i];
                    rows[i] = ViewBindings.findChildViewById(rootView, id);
                    // A missing row fails at once with its own id, with the rows checked first to
                    // fourth. If only thirdRow is absent, thirdRow is reported.
                    if (rows[i] == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                    }
                }
                return new ChoiceOfFourBinding((ConstraintLayout) rootView, topWordTextView, transcriptionTextView, rows);
            }
        }
        // Reached only when the top word or the transcription view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
