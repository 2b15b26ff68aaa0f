package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.common.ui.ai_dialog_message_tip.AiDialogMessageTipView;
import com.engbright.R;

/**
 * View binding for a layout whose root is a ConstraintLayout holding the tip view.
 */
public final class AiDialogMessageTipBinding implements ViewBindingRoot {
    public final ConstraintLayout rootView;
    public final AiDialogMessageTipView tipView;

    public AiDialogMessageTipBinding(ConstraintLayout rootView, AiDialogMessageTipView tipView) {
        this.rootView = rootView;
        this.tipView = tipView;
    }

    /**
     * The root view must be a ConstraintLayout; a missing tipView reports the resource name
     * through ThrowHelper.fail.
     */
    public static AiDialogMessageTipBinding bind(View view) {
        AiDialogMessageTipView aiDialogMessageTipView = (AiDialogMessageTipView) ViewFinder.findChild(view, R.id.tipView);
        if (aiDialogMessageTipView != null) {
            return new AiDialogMessageTipBinding((ConstraintLayout) view, aiDialogMessageTipView);
        }
        ThrowHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tipView)));
        // Only reached if ThrowHelper.fail returns, in which case the caller gets null.
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
