/*
 * Hands the view to every touch effect in target when the view enters a window and hands them null
 * when it leaves, so the effects hold the view only while it is attached.
 */
package app.core;

import android.view.View;

/**
 * Attach-state listener TouchFeedbackBinder puts on a view (kind 5): the view's touch effects are
 * attached while it is in a window and detached when it leaves, so none keeps a detached view.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public ViewAttachListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // target must hold a TouchEffect array; the cast fails for anything else.
        for (TouchEffect effect : (TouchEffect[]) target) {
            effect.attach(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        for (TouchEffect effect : (TouchEffect[]) target) {
            effect.attach(null);
        }
    }
}
