/*
 * Wraps an existing rate view as a binding, with no inflation of its own.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.ai_dialog_rate.AiDialogRateView;

/**
 * View binding of the AI dialog's rate row (item_ai_dialog_rate), whose root is the rate view.
 */
public final class AiDialogRateBinding implements BindingRoot {
    public final AiDialogRateView rootView;

    private AiDialogRateBinding(AiDialogRateView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AiDialogRateView getRoot() {
        return rootView;
    }

    public static AiDialogRateBinding bind(View view) {
        // Any view that is not an AiDialogRateView throws ClassCastException here.
        return new AiDialogRateBinding((AiDialogRateView) view);
    }
}
