/*
 * Holds the views of the AI rating dialog, looked up once when the binding is built.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.engbright.R;
import com.google.android.material.button.MaterialButton;

/** View binding for view_rate_ai_dialog: the summary text with the like and dislike buttons. */
public final class ViewRateAiDialogBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView text;
    public final MaterialButton like;
    public final MaterialButton dislike;

    /**
     * requireViewById throws IllegalArgumentException when an id is missing, and the cast throws
     * when the root is not a ConstraintLayout, so a built binding has all four views.
     */
    private ViewRateAiDialogBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.text = rootView.requireViewById(R.id.text);
        this.like = rootView.requireViewById(R.id.like);
        this.dislike = rootView.requireViewById(R.id.dislike);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewRateAiDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params; the view
        // is added by hand when asked.
        View root = inflater.inflate(R.layout.view_rate_ai_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewRateAiDialogBinding bind(View rootView) {
        return new ViewRateAiDialogBinding(rootView);
    }
}
