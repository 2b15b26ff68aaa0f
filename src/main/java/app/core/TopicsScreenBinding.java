/*
 * Binds the topics screen's child views into typed fields. bind looks up each required child by id
 * in a fixed order, and the first null lookup ends the chain. The failing id is left in
 * headerTextView so the error message can name it. The navigation bar and status bar views must be
 * present but are not kept in the binding. getRoot returns the ConstraintLayout passed to bind.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class TopicsScreenBinding implements BindingRoot {

    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView settingsButton;
    public final RecyclerView topicsRecyclerView;
    public final TextView topicsTextView;
    public final ViewPager2 viewPager;
    public final TextView wordsChosenTextView;

    public TopicsScreenBinding(final ConstraintLayout rootView, final ImageView backButtonImageView, final ImageView settingsImageView, final RecyclerView topicsRecyclerView, final TextView topicsTextView, final ViewPager2 viewPager2, final TextView wordsChosenTextView) {
        this.root = rootView;
        this.backButton = backButtonImageView;
        this.settingsButton = settingsImageView;
        this.topicsRecyclerView = topicsRecyclerView;
        this.topicsTextView = topicsTextView;
        this.viewPager = viewPager2;
        this.wordsChosenTextView = wordsChosenTextView;
    }

    /**
     * The given view must be the layout's root ConstraintLayout, because it is cast only after
     * every lookup succeeds. findChildViewById searches that view's descendants, so each child
     * must be somewhere below it.
     */
    public static TopicsScreenBinding bind(final View view) {
        // Holds the id of the lookup in progress, not a view. After a failure it still holds the
        // id that returned null.
        int headerTextView;
        headerTextView = R.id.backButtonImageView;
        final ImageView backButtonImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
        if (backButtonImageView != null) {
            headerTextView = R.id.navigationBarView;
            // Only checked for presence; it is not passed to the constructor.
            final NavigationBarView navigationBarView = (NavigationBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
            if (navigationBarView != null) {
                headerTextView = R.id.settingsImageView;
                final ImageView settingsImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
                if (settingsImageView != null) {
                    headerTextView = R.id.statusBarView;
                    // Like the navigation bar, this is required to exist but is not stored.
                    final StatusBarView statusBarView = (StatusBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
                    if (statusBarView != null) {
                        headerTextView = R.id.topicsRecyclerView;
                        final RecyclerView topicsRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
                        if (topicsRecyclerView != null) {
                            headerTextView = R.id.topicsTextView;
                            final TextView topicsTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
                            if (topicsTextView != null) {
                                headerTextView = R.id.viewPager;
                                final ViewPager2 viewPager2 = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
                                if (viewPager2 != null) {
                                    headerTextView = R.id.wordsChosenTextView;
                                    final TextView wordsChosenTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextView);
                                    if (wordsChosenTextView != null) {
                                        // The arguments follow the constructor's order: root, back
                                        // button, settings button, list, topics text, pager,
                                        // words-chosen text.
                                        return new TopicsScreenBinding((ConstraintLayout) view, backButtonImageView, settingsImageView, topicsRecyclerView, topicsTextView, viewPager2, wordsChosenTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // full resource name for the message.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(headerTextView)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
