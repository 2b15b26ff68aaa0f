/*
 * Binds the thank-you screen's two option layouts under a LinearLayout root. inflate creates the
 * view and hands it to bind; bind finds each required child by id and, when one is missing, throws
 * an exception that names that id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for fragment_thank_you_for_subscribe: the reminder's turn-on and skip controls. */
public final class ThankYouForSubscribeFragmentBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ConstraintLayout clTurnOnNotification;
    public final ConstraintLayout clSkipNotification;

    private ThankYouForSubscribeFragmentBinding(LinearLayout rootView, ConstraintLayout clTurnOnNotification, ConstraintLayout clSkipNotification) {
        this.rootView = rootView;
        this.clTurnOnNotification = clTurnOnNotification;
        this.clSkipNotification = clSkipNotification;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThankYouForSubscribeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root instead of the parent, which
        // bind needs; attaching is then done by hand when asked.
        View root = inflater.inflate(R.layout.fragment_thank_you_for_subscribe, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThankYouForSubscribeFragmentBinding bind(View rootView) {
        // id tracks the lookup under way, so the failure message names the first missing view.
        int id = R.id.clTurnOnNotification;
        ConstraintLayout clTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
        if (clTurnOnNotification != null) {
            id = R.id.clSkipNotification;
            ConstraintLayout clSkipNotification = ViewBindings.findChildViewById(rootView, id);
            if (clSkipNotification != null) {
                // The root is cast to LinearLayout; any other root type throws ClassCastException.
                return new ThankYouForSubscribeFragmentBinding((LinearLayout) rootView, clTurnOnNotification, clSkipNotification);
            }
        }
        // getResourceName gives the package:id/name form, e.g. ending in id/clSkipNotification
        // when only that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
