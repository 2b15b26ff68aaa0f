/*
 * Binds the select-level page's layout. inflate creates the tree against the parent and passes it
 * to bind, which finds the RecyclerView by id and keeps it with the FrameLayout root in final
 * fields.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for onboarding_select_level: the onboarding's select-level page (its level list). */
public final class OnboardingSelectLevelBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private OnboardingSelectLevelBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OnboardingSelectLevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The addView below
        // attaches the root on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_select_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingSelectLevelBinding bind(View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            // A missing list throws a NullPointerException naming the resource, and a root that is
            // not a FrameLayout fails the cast below.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
        }
        return new OnboardingSelectLevelBinding((FrameLayout) rootView, recyclerView);
    }
}
