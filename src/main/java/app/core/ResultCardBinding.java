/*
 * Checks that an inflated result-card layout contains all of its required child views and wraps
 * the root ConstraintLayout behind the BindingRoot interface. bind looks up ten children in a
 * fixed order, stops at the first one that is missing and reports that view's resource name. It
 * returns a binding only when every lookup succeeds. The children are checked but not stored, so
 * the binding exposes only the root, through rootView and getRoot.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ResultCardBinding implements BindingRoot {
    /**
     * The view passed to bind, held as the layout's root; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;

    public ResultCardBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Precondition: view must be the layout's root ConstraintLayout, because on success it is cast
     * to that type and any other view type throws ClassCastException.
     */
    public static ResultCardBinding bind(View view) {
        // id always holds the ID being looked up, so a failed lookup names that view. For example,
        // if both title text views exist but bottomCardView does not, the message carries
        // bottomCardView's resource name.
        int id;
        id = R.id.bottomCardGuideline;
        // The guideline is only checked for presence; unlike the other children, the view found is
        // not cast or kept.
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomCardGuideline) != null) {
            id = R.id.bottomCardSubtitleTextView;
            TextView bottomCardSubtitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomCardSubtitleTextView);
            if (bottomCardSubtitleTextView != null) {
                id = R.id.bottomCardTitleTextView;
                TextView bottomCardTitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomCardTitleTextView);
                if (bottomCardTitleTextView != null) {
                    id = R.id.bottomCardView;
                    CardView bottomCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomCardView);
                    if (bottomCardView != null) {
                        id = R.id.edaccLogoImageView;
                        ImageView edaccLogoImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edaccLogoImageView);
                        if (edaccLogoImageView != null) {
                            id = R.id.pearsonLogoImageView;
                            ImageView pearsonLogoImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pearsonLogoImageView);
                            if (pearsonLogoImageView != null) {
                                id = R.id.quotesImageView;
                                ImageView quotesImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quotesImageView);
                                if (quotesImageView != null) {
                                    id = R.id.topCardSubtitleTextView;
                                    TextView topCardSubtitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topCardSubtitleTextView);
                                    if (topCardSubtitleTextView != null) {
                                        id = R.id.topCardTitleTextView;
                                        TextView topCardTitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topCardTitleTextView);
                                        if (topCardTitleTextView != null) {
                                            id = R.id.topCardView;
                                            CardView topCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topCardView);
                                            if (topCardView != null) {
                                                // All ten lookups succeeded; the children found are
                                                // discarded and only the root is wrapped.
                                                return new ResultCardBinding((ConstraintLayout) view);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id still set to the missing view.
        String missingId = view.getResources().getResourceName(id);
        Preconditions2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
