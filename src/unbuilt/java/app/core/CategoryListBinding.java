/*
 * Holds the views of the category list layout and builds itself from an inflated root. bind looks
 * up each required child in a fixed order and updates id before each lookup. If a lookup fails,
 * the error message names the first missing view. Only the root, both recycler views and the
 * nested overlay binding are kept; the status bar and title are checked for presence only.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class CategoryListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView categoriesRecyclerView;
    /**
     * Nested binding for the overlay child, built from that child's own view.
     */
    public final FragmentCategoryListOverlayBinding overlay;
    public final RecyclerView recyclerView;

    public CategoryListBinding(ConstraintLayout rootView, RecyclerView categoriesRecyclerView,
            FragmentCategoryListOverlayBinding overlay, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
    }

    public static CategoryListBinding bind(View view) {
        // id always holds the view currently being checked, which is why it is reassigned just
        // before each lookup.
        int id = R.id.categoriesRecyclerView;
        RecyclerView categoriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.categoriesRecyclerView);
        if (categoriesRecyclerView != null) {
            id = R.id.overlay;
            View overlayView = ViewBindings.findChildViewById(view, R.id.overlay);
            if (overlayView != null) {
                FragmentCategoryListOverlayBinding overlay = FragmentCategoryListOverlayBinding.bind(overlayView);
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.statusBarView;
                    // The status bar and title must exist, but their references are dropped after
                    // the check.
                    if ((StatusBarView) ViewBindings.findChildViewById(view, R.id.statusBarView) != null) {
                        id = R.id.titleTextView;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.titleTextView) != null) {
                            // The root passed in must itself be a ConstraintLayout, or this cast
                            // throws.
                            return new CategoryListBinding((ConstraintLayout) view, categoriesRecyclerView, overlay, recyclerView);
                        }
                    }
                }
            }
        }
        // If the overlay is missing, for example, id is R.id.overlay and the message carries that
        // view's resource name. null is returned only if this call returns.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
