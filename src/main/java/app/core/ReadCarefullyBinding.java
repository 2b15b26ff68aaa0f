/*
 * Builds the binding by looking up the action button and then the words container under the given
 * root. Every child of that container, in layout order, becomes a row wrapper over its word and
 * transcription text views. The number of rows therefore comes from the inflated layout, not from
 * any word list. When either required view is absent it throws, naming the view whose lookup
 * failed.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View binding for view_read_carefully: the training's words, one row each, and the button that
 * starts the tasks.
 */
public final class ReadCarefullyBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView actionButton;
    public final List<WordRowViews> rows;

    private ReadCarefullyBinding(ConstraintLayout rootView, TextView actionButton, List<WordRowViews> rows) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.rows = rows;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ReadCarefullyBinding bind(View rootView) {
        // The id variable is reassigned before each lookup, so the failure message names the last
        // view looked for, which is the first one found missing.
        int id = R.id.actionButton;
        TextView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.wordsLayout;
            ViewGroup wordsLayout = ViewBindings.findChildViewById(rootView, id);
            if (wordsLayout != null) {
                List<WordRowViews> rows = new ArrayList<>();
                // Every direct child of the container counts as a row, and the rows list keeps the
                // children's order.
                for (int i = 0; i < wordsLayout.getChildCount(); i++) {
                    View row = wordsLayout.getChildAt(i);
                    rows.add(new WordRowViews(row, row.findViewById(R.id.wordTextView), row.findViewById(R.id.transcriptionTextView)));
                }
                // The root must be a ConstraintLayout; any other root type fails this cast with a
                // ClassCastException.
                return new ReadCarefullyBinding((ConstraintLayout) rootView, actionButton, rows);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /** One word's row: hidden until a word is bound to it. */
    public static final class WordRowViews {
        public final View rootView;
        public final TextView wordView;
        public final TextView transcriptionView;

        WordRowViews(View rootView, TextView wordView, TextView transcriptionView) {
            this.rootView = rootView;
            this.wordView = wordView;
            this.transcriptionView = transcriptionView;
        }
    }
}
