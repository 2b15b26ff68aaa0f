/*
 * Wraps an AiDialogPaywallFaqView as a BindingRoot whose root is that same view.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.ai_dialog_paywall.faq.AiDialogPaywallFaqView;

public final class AiDialogPaywallFaqBinding implements BindingRoot {
    public final AiDialogPaywallFaqView root;

    public AiDialogPaywallFaqBinding(AiDialogPaywallFaqView root) {
        super();
        this.root = root;
    }

    /**
     * A null view is reported through Preconditions2.throwNullParameter, and null is returned if
     * that call returns; a view of any other type throws ClassCastException at the cast.
     */
    public static AiDialogPaywallFaqBinding bind(View rootView) {
        if(rootView == null) {
            Preconditions2.throwNullParameter("rootView");
            return null;
        }
        return new AiDialogPaywallFaqBinding(((AiDialogPaywallFaqView)rootView));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
