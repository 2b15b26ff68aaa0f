/*
 * Binds the start screen layout. bind looks up the required child views by id and fails naming the
 * first one that is missing. Otherwise it wraps the root and three of the views in a binding
 * object, whose getRoot returns that root layout.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class StartScreenBinding implements BindingRoot {
    /**
     * The root layout, cast from the view passed to bind, and the value getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final ImageView closeImageView;
    public final RecyclerView recyclerView;
    public final Button startButton;

    public StartScreenBinding(ConstraintLayout rootView, ImageView closeImageView, RecyclerView recyclerView, Button startButton) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.recyclerView = recyclerView;
        this.startButton = startButton;
    }

    /**
     * Views are checked in a fixed order, and id is updated before each lookup, so on failure it
     * holds the id of the first view not found. The navigation bar, status bar and title must be
     * present, but they are not kept in the binding. rootView must be a ConstraintLayout, or the
     * cast throws ClassCastException.
     */
    public static StartScreenBinding bind(View rootView) {
        int id = R.id.closeImageView;
        ImageView closeImageView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.closeImageView);
        if (closeImageView != null) {
            id = R.id.navigationBarView;
            NavigationBarView navigationBarView = (NavigationBarView) ViewFinder.findChildViewById(rootView, R.id.navigationBarView);
            if (navigationBarView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.startButton;
                    Button startButton = (Button) ViewFinder.findChildViewById(rootView, R.id.startButton);
                    if (startButton != null) {
                        id = R.id.statusBarView;
                        StatusBarView statusBarView = (StatusBarView) ViewFinder.findChildViewById(rootView, R.id.statusBarView);
                        if (statusBarView != null) {
                            id = R.id.titleTextView;
                            TextView titleTextView = (TextView) ViewFinder.findChildViewById(rootView, R.id.titleTextView);
                            if (titleTextView != null) {
                                return new StartScreenBinding((ConstraintLayout) rootView, closeImageView, recyclerView, startButton);
                            }
                        }
                    }
                }
            }
        }
        // The message ends with the resource name of the missing id, in the package:type/entry
        // form that getResourceName returns. For example, it ends in id/startButton when the start
        // button is absent.
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
