/*
 * inflate always inflates without attaching, adds the root to the parent itself only when asked,
 * and then binds. bind finds the list and then the shadow view under the root. When either is
 * missing, it reports the failure through Preconditions2.fail with the missing view's resource
 * name and returns null.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for select_topics: the onboarding's topics page (its list and the shadow above it). */
public final class SelectTopicsBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final View scrollerShadowView;

    private SelectTopicsBinding(FrameLayout rootView, RecyclerView recyclerView, View scrollerShadowView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.scrollerShadowView = scrollerShadowView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SelectTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than the parent, which bind needs.
        View root = inflater.inflate(R.layout.select_topics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectTopicsBinding bind(View rootView) {
        // Reassigned before each lookup, so the failure message names the view that was not found.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.scrollerShadowView;
            View scrollerShadowView = ViewBindings.findChildViewById(rootView, id);
            if (scrollerShadowView != null) {
                // The root must be a FrameLayout for this cast.
                return new SelectTopicsBinding((FrameLayout) rootView, recyclerView, scrollerShadowView);
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
