/*
 * Binds one paywall page layout to typed references for its animation and three texts. inflate
 * creates the page and hands it to bind, which checks each required child in turn and throws on
 * the first missing one, so a returned binding never holds null views.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for item_ai_dialog_paywall_page: one page of the AI dialogs paywall. */
public final class AiDialogPaywallPageBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LottieAnimationView lottie;
    public final TextView title;
    public final TextView subtitle;
    public final TextView message;

    private AiDialogPaywallPageBinding(LinearLayout rootView, LottieAnimationView lottie, TextView title, TextView subtitle, TextView message) {
        this.rootView = rootView;
        this.lottie = lottie;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiDialogPaywallPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; it is attached separately below, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_dialog_paywall_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiDialogPaywallPageBinding bind(View rootView) {
        // id tracks the view being looked up; e.g. with lottie and title present but subtitle
        // missing, the exception names subtitle and message is never checked.
        int id = R.id.lottie;
        LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
        if (lottie != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.message;
                    TextView message = ViewBindings.findChildViewById(rootView, id);
                    if (message != null) {
                        // The root is cast to LinearLayout, so any other root type throws
                        // ClassCastException.
                        return new AiDialogPaywallPageBinding((LinearLayout) rootView, lottie, title, subtitle, message);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
