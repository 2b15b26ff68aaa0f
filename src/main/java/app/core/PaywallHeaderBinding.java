/*
 * Wraps an already inflated header view instead of searching its children.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.ai_dialog_paywall.header.AiDialogPaywallHeaderView;

/**
 * View binding of the AI dialogs paywall's header row (item_ai_dialog_paywall_header), whose root
 * is the header view.
 */
public final class PaywallHeaderBinding implements BindingRoot {
    public final AiDialogPaywallHeaderView rootView;

    private PaywallHeaderBinding(AiDialogPaywallHeaderView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AiDialogPaywallHeaderView getRoot() {
        return rootView;
    }

    public static PaywallHeaderBinding bind(View view) {
        // Casts the view itself, so bind throws ClassCastException unless the inflated layout's
        // root is an AiDialogPaywallHeaderView.
        return new PaywallHeaderBinding((AiDialogPaywallHeaderView) view);
    }
}
