/*
 * A ConstantState that forwards theme and configuration queries to a wrapped state. Each
 * newDrawable variant asks the delegate for a new drawable, with the resources and theme passed
 * through unchanged. It then puts that drawable inside a new WrappedDrawable and points the inner
 * drawable's callback at the wrapper's callback object. As a result, every drawable created from
 * this state comes out wrapped.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public WrappedConstantState(Drawable.ConstantState constantState) {
        this.delegate = constantState;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // The wrapper starts empty and receives the inner drawable afterwards. It is assigned
        // before the callback is set, so the wrapper already holds it when callbacks begin.
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable inner = this.delegate.newDrawable();
        wrappedDrawable.drawable = inner;
        inner.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources) {
        // The same steps as the no-argument variant, with resources passed to the delegate.
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable inner = this.delegate.newDrawable(resources);
        wrappedDrawable.drawable = inner;
        inner.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        // The same steps again, with both resources and theme passed to the delegate.
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable inner = this.delegate.newDrawable(resources, theme);
        wrappedDrawable.drawable = inner;
        inner.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }
}
