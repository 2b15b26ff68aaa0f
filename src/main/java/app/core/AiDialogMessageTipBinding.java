package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.common.ui.ai_dialog_message_tip.AiDialogMessageTipView;
import com.engbright.R;

/**
 * View binding for a layout whose root is a ConstraintLayout holding the tip view.
 */
public final class AiDialogMessageTipBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final AiDialogMessageTipView tipView;

    public AiDialogMessageTipBinding(ConstraintLayout rootView, AiDialogMessageTipView tipView) {
        this.rootView = rootView;
        this.tipView = tipView;
    }

    /**
     * The root view must be a ConstraintLayout; a missing tipView reports the resource name
     * through Preconditions2.fail.
     */
    public static AiDialogMessageTipBinding bind(View view) {
        AiDialogMessageTipView aiDialogMessageTipView = (AiDialogMessageTipView) ViewBindings.findChildViewById(view, R.id.tipView);
        if (aiDialogMessageTipView != null) {
            return new AiDialogMessageTipBinding((ConstraintLayout) view, aiDialogMessageTipView);
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tipView)));
        // Only reached if Preconditions2.fail returns, in which case the caller gets null.
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
