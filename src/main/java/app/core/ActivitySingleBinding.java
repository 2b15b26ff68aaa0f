/*
 * Inflates or binds the single-activity layout and keeps typed references to its root, bottom
 * navigation and navigation host. inflate creates the view tree and hands it to bind, which looks
 * up both children and throws if either is missing, so every binding it returns holds non-null
 * views.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for activity_single: the navigation host and the bottom tabs of SingleActivity.
 */
public final class ActivitySingleBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigationView;
    public final FragmentContainerView navHostFragment;

    private ActivitySingleBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationView, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySingleBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the layout are not applied to any parent,
        // and the root stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivitySingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are made for it; attaching happens
        // below, because inflating with attach set would return the parent instead of the root.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySingleBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception names the first missing view; e.g.
        // if the navigation bar exists but the host does not, the message names navHostFragment's
        // resource.
        int id = R.id.bottomNavigationView;
        BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigationView != null) {
            id = R.id.navHostFragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment != null) {
                // The root is cast to ConstraintLayout, so binding any other root type throws
                // ClassCastException.
                return new ActivitySingleBinding((ConstraintLayout) rootView, bottomNavigationView, navHostFragment);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
