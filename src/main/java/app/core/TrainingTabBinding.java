/*
 * Inflates or wraps the fragment_training layout, whose root view is itself the RecyclerView, so
 * rootView and recyclerView always hold the same object. inflate never lets the inflater attach
 * the view; it adds the root to parent itself only when asked, then hands it to bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * View binding for fragment_training: the training tab's list (TrainingFragment sets its adapter).
 */
public final class TrainingTabBinding implements BindingRoot {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private TrainingTabBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static TrainingTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_training, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrainingTabBinding bind(View rootView) {
        // The cast throws ClassCastException if the given root is not a RecyclerView.
        return new TrainingTabBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
