/*
 * Wraps an existing card view as a binding; there is no inflate, so the view is made elsewhere.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.ai_dialog_card.AiDialogCardView;

/**
 * View binding of a dialog card row of the AI dialogs tab (item_ai_dialog_card), whose root is the
 * card view.
 */
public final class AiDialogCardBinding implements BindingRoot {
    public final AiDialogCardView rootView;

    private AiDialogCardBinding(AiDialogCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AiDialogCardView getRoot() {
        return rootView;
    }

    public static AiDialogCardBinding bind(View view) {
        // Passing a view of any other type throws ClassCastException.
        return new AiDialogCardBinding((AiDialogCardView) view);
    }
}
