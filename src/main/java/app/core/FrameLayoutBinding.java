/*
 * Holds a FrameLayout as the root of a binding; bind casts the given view and sends null to
 * Preconditions2.fail.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding implements BindingRoot {

    public final FrameLayout root;

    public FrameLayoutBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    public static FrameLayoutBinding bind(View view) {
        if (view != null) {
            // The cast throws ClassCastException if the view is some other kind of View.
            return new FrameLayoutBinding((FrameLayout) view);
        }
        Preconditions2.fail("rootView");
        return null;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
