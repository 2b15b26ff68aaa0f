/*
 * Wraps the progress layout, whose root is itself the RecyclerView, so rootView and recyclerView
 * are the same object. inflate always inflates detached and adds the view to the parent itself
 * only when asked. It then goes through bind, which casts the root without any lookup.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * View binding for progress: the progress tab's list (ProgressFragment sets its adapter).
 */
public final class ProgressBinding implements BindingRoot {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private ProgressBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressBinding bind(View rootView) {
        // A root that is not a RecyclerView throws ClassCastException here.
        return new ProgressBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
