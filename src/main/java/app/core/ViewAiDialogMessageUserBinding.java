/*
 * Turns an inflated view_ai_dialog_message_user tree into typed references. The constructor
 * resolves every child, so bind either yields a complete binding or throws.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.engbright.R;

/** View binding for view_ai_dialog_message_user: the user's text, a note under it and an icon button. */
public final class ViewAiDialogMessageUserBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView topText;
    public final FrameLayout bottomContainer;
    public final TextView bottomText;
    public final ImageView icon;

    private ViewAiDialogMessageUserBinding(View rootView) {
        // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException.
        this.rootView = (ConstraintLayout) rootView;
        // requireViewById throws IllegalArgumentException when the id is absent, so a missing
        // child fails here rather than through a null check.
        this.topText = rootView.requireViewById(R.id.topText);
        this.bottomContainer = rootView.requireViewById(R.id.bottomContainer);
        this.bottomText = rootView.requireViewById(R.id.bottomText);
        this.icon = rootView.requireViewById(R.id.icon);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated unattached and added by hand when asked; parent must not be null when
     * attachToParent is true.
     */
    public static ViewAiDialogMessageUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_dialog_message_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAiDialogMessageUserBinding bind(View rootView) {
        return new ViewAiDialogMessageUserBinding(rootView);
    }
}
