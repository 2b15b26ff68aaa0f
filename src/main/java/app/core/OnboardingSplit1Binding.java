/*
 * Binds the first split page's layout. inflate builds the view tree and hands it to bind, which
 * looks up the description text and then the container, and builds the binding only when both
 * exist.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for onboarding_split_1: the first split page (its text and the goal's card below it). */
public final class OnboardingSplit1Binding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView descriptionText;
    public final LinearLayout container;

    private OnboardingSplit1Binding(LinearLayout rootView, TextView descriptionText, LinearLayout container) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OnboardingSplit1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attachment happens only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_split_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingSplit1Binding bind(View rootView) {
        // id always holds the view being looked up, so the failure message below names the first
        // missing one. For example, if descriptionText is found but container is null, id is left
        // at R.id.container.
        int id = R.id.descriptionText;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText != null) {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                return new OnboardingSplit1Binding((LinearLayout) rootView, descriptionText, container);
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
