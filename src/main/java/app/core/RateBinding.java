/*
 * Binds the rate screen's layout, which requires two child views: a TextView for the go-to-app
 * button and a RateView. bind checks them in that order and throws a NullPointerException naming
 * the first missing id. inflate inflates detached, adds the view to the parent only when asked,
 * then calls bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.presentation.trainings.rate.RateView;
import com.engbright.R;

/**
 * View binding for the rate screen (fragment_rate): the rating view and the way back to the app.
 */
public final class RateBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView btnGoToApp;
    public final RateView rateView;

    private RateBinding(ConstraintLayout rootView, TextView btnGoToApp, RateView rateView) {
        this.rootView = rootView;
        this.btnGoToApp = btnGoToApp;
        this.rateView = rateView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RateBinding bind(View view) {
        // id is set before each lookup so the error below names the view that was not found. If
        // the button exists but the rating view does not, the message names R.id.rateView.
        int id = R.id.btnGoToApp;
        TextView btnGoToApp = ViewBindings.findChildViewById(view, id);
        if (btnGoToApp != null) {
            id = R.id.rateView;
            RateView rateView = ViewBindings.findChildViewById(view, id);
            if (rateView != null) {
                // The root is cast to ConstraintLayout without a check, so any other root type
                // throws ClassCastException.
                return new RateBinding((ConstraintLayout) view, btnGoToApp, rateView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
