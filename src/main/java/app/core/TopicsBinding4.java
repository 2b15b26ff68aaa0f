/*
 * Binds a ConstraintLayout screen by looking up four child views by id in a fixed order and stops
 * at the first one that is missing. The recycler view and the two shadow views are kept in fields.
 * The title text view must exist but is not stored. A failure reports the resource name of the id
 * that was not found.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

public final class TopicsBinding4 implements BindingRoot {

    public final ConstraintLayout root;

    public final RecyclerView topicsRecyclerView;

    public final View viewShadowBottom;

    public final View viewShadowTop;

    public TopicsBinding4(ConstraintLayout constraintLayout, RecyclerView recyclerView, View view, View view2) {
        this.root = constraintLayout;
        this.topicsRecyclerView = recyclerView;
        this.viewShadowBottom = view;
        this.viewShadowTop = view2;
    }

    public static TopicsBinding4 bind(View view) {
        // i always holds the id being checked, so the message below names the first missing view;
        // e.g. if the title exists but the recycler view does not, i is topicsRecyclerView's id.
        int i = R.id.titleTextView;
        // The title is only checked for presence; no field keeps it.
        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleTextView)) != null) {
            i = R.id.topicsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topicsRecyclerView);
            if (recyclerView != null) {
                i = R.id.viewShadowBottom;
                View shadowBottom = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewShadowBottom);
                if (shadowBottom != null) {
                    i = R.id.viewShadowTop;
                    View shadowTop = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewShadowTop);
                    if (shadowTop != null) {
                        // The root itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new TopicsBinding4((ConstraintLayout) view, recyclerView, shadowBottom, shadowTop);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the missing id.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
