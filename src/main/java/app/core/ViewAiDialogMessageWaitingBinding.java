/*
 * Wraps an inflated view_ai_dialog_message_waiting tree, exposing only its root; bind does no
 * child lookups.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.engbright.R;

/** View binding for view_ai_dialog_message_waiting: the typing indicator while the tutor answers. */
public final class ViewAiDialogMessageWaitingBinding implements BindingRoot {
    public final FrameLayout rootView;

    private ViewAiDialogMessageWaitingBinding(View rootView) {
        // The only check is this cast: a root other than FrameLayout throws ClassCastException.
        this.rootView = (FrameLayout) rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached and adds the root to parent only when asked, so parent must not be null
     * in that case.
     */
    public static ViewAiDialogMessageWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_dialog_message_waiting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAiDialogMessageWaitingBinding bind(View rootView) {
        return new ViewAiDialogMessageWaitingBinding(rootView);
    }
}
