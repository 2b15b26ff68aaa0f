/*
 * Typed view holder for a layout whose root is a ConstraintLayout with one AI dialog message view
 * inside it. bind finds that child by id once and keeps both views, so callers need no further
 * lookups.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.common.ui.ai_dialog_message_ai.AiDialogMessageAiView;
import com.engbright.R;

public final class AiDialogMessageAiViewBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final AiDialogMessageAiView messageView;

    public AiDialogMessageAiViewBinding(ConstraintLayout constraintLayout, AiDialogMessageAiView aiDialogMessageAiView) {
        this.root = constraintLayout;
        this.messageView = aiDialogMessageAiView;
    }

    public static AiDialogMessageAiViewBinding bind(View view) {
        AiDialogMessageAiView aiDialogMessageAiView = (AiDialogMessageAiView) ViewBindings.findChildViewById(view, R.id.messageView);
        if (aiDialogMessageAiView != null) {
            // The passed view itself is cast to ConstraintLayout, so bind must get the inflated
            // layout's root view, not one of its children.
            return new AiDialogMessageAiViewBinding((ConstraintLayout) view, aiDialogMessageAiView);
        }
        // The failure message names the missing resource by name. Null is returned only if this
        // call does not throw.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.messageView)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
