/*
 * One-shot attach listener: when the view attaches, it unregisters itself and then asks the view
 * to apply window insets again. Detaching is ignored.
 */
package app.core;

import android.view.View;

public final class InsetsRequestOnAttach implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }
}
