/*
 * Wraps an InfoAnimatedView as a BindingRoot whose root is that same view.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.info_animated.InfoAnimatedView;

public final class InfoAnimatedBinding implements BindingRoot {
    public final InfoAnimatedView root;

    public InfoAnimatedBinding(InfoAnimatedView root) {
        super();
        this.root = root;
    }

    /**
     * A null view goes to Preconditions2.fail, and null is returned if that call returns; a
     * non-null view of another type throws ClassCastException at the cast.
     */
    public static InfoAnimatedBinding bind(View rootView) {
        if(rootView == null) {
            Preconditions2.fail("rootView");
            return null;
        }
        return new InfoAnimatedBinding(((InfoAnimatedView)rootView));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
