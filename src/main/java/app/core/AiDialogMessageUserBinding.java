/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding a user chat message view, and
 * exposes both as fields. bind is the only place the layout is checked: it finds the message view
 * under the given root and only then builds the binding.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.common.ui.ai_dialog_message_user.AiDialogMessageUserView;
import com.engbright.R;

public final class AiDialogMessageUserBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final AiDialogMessageUserView messageView;

    public AiDialogMessageUserBinding(ConstraintLayout constraintLayout, AiDialogMessageUserView aiDialogMessageUserView) {
        this.root = constraintLayout;
        this.messageView = aiDialogMessageUserView;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.root;
    }

    public static AiDialogMessageUserBinding bind(View view) {
        AiDialogMessageUserView aiDialogMessageUserView = (AiDialogMessageUserView) ViewBindings.findChildViewById(view, R.id.messageView);
        if (aiDialogMessageUserView == null) {
            Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.messageView)));
            return null;
        }
        // The view passed to bind must be the layout root and a ConstraintLayout, or this cast
        // throws ClassCastException.
        return new AiDialogMessageUserBinding((ConstraintLayout) view, aiDialogMessageUserView);
    }
}
