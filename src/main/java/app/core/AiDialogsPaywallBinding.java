/*
 * Binds the paywall layout to its four views. inflate creates the view tree and attaches it only
 * on request. bind then looks the views up one after another. It returns the binding once all four
 * are found and otherwise throws for the first one missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for fragment_ai_dialogs_paywall: the pages, the close button, the price and the upgrade button. */
public final class AiDialogsPaywallBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final RecyclerView paywallRv;
    public final TextView priceTextView;
    public final Button upgradeButton;

    private AiDialogsPaywallBinding(LinearLayout rootView, ImageView closeButton, RecyclerView paywallRv, TextView priceTextView, Button upgradeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.paywallRv = paywallRv;
        this.priceTextView = priceTextView;
        this.upgradeButton = upgradeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiDialogsPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_dialogs_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiDialogsPaywallBinding bind(View rootView) {
        // id always holds the id last looked up, so a failed lookup is the one named. For example,
        // with closeButton present and paywallRv absent, the message carries paywallRv's name and
        // priceTextView is never searched.
        int id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.paywallRv;
            RecyclerView paywallRv = ViewBindings.findChildViewById(rootView, id);
            if (paywallRv != null) {
                id = R.id.priceTextView;
                TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
                if (priceTextView != null) {
                    id = R.id.upgradeButton;
                    Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
                    if (upgradeButton != null) {
                        // The root is cast to LinearLayout, so the layout's top element must be
                        // one.
                        return new AiDialogsPaywallBinding((LinearLayout) rootView, closeButton, paywallRv, priceTextView, upgradeButton);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives the full form
        // package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
