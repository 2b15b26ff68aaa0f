/*
 * Holds the three progress word-row views found inside a FrameLayout root, and exposes that root
 * as the binding's view. The views are looked up once in bind and kept in final fields.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import com.daldano.presentation.progress.ProgressWordsRowView;
import com.engbright.R;

public final class ProgressRowsBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final ProgressWordsRowView difficultWordsRowView;
    public final ProgressWordsRowView knownWordsRowView;
    public final ProgressWordsRowView repeatingWordsRowView;

    public ProgressRowsBinding(FrameLayout rootView, ProgressWordsRowView difficultWordsRowView, ProgressWordsRowView knownWordsRowView, ProgressWordsRowView repeatingWordsRowView) {
        this.rootView = rootView;
        this.difficultWordsRowView = difficultWordsRowView;
        this.knownWordsRowView = knownWordsRowView;
        this.repeatingWordsRowView = repeatingWordsRowView;
    }

    /**
     * Looks up each row view in turn. The variable i always holds the id being looked up, so a
     * failure names the first view that is missing. The passed view is cast to FrameLayout.
     */
    public static ProgressRowsBinding bind(View view) {
        int i = R.id.difficultWordsRowView;
        ProgressWordsRowView difficultWordsRowView = (ProgressWordsRowView) view.findViewById(R.id.difficultWordsRowView);
        if (difficultWordsRowView != null) {
            i = R.id.knownWordsRowView;
            ProgressWordsRowView knownWordsRowView = (ProgressWordsRowView) view.findViewById(R.id.knownWordsRowView);
            if (knownWordsRowView != null) {
                i = R.id.repeatingWordsRowView;
                ProgressWordsRowView repeatingWordsRowView = (ProgressWordsRowView) view.findViewById(R.id.repeatingWordsRowView);
                if (repeatingWordsRowView != null) {
                    return new ProgressRowsBinding((FrameLayout) view, difficultWordsRowView, knownWordsRowView, repeatingWordsRowView);
                }
            }
        }
        // Reached when any of the three lookups returns null; the message carries that view's
        // resource name, and null is returned afterwards.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
