/*
 * Binds an inflated card layout to typed view references. bind checks that the card, flags and
 * title child views exist by ID, keeps only the title text view, and casts the passed view itself
 * to the ConstraintLayout that getRoot returns.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class CardTitleBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView titleTextView;

    public CardTitleBinding(ConstraintLayout root, TextView title) {
        this.rootView = root;
        this.titleTextView = title;
    }

    public static CardTitleBinding bind(View view) {
        // missingId is moved forward before each lookup, so a failure message names the first ID
        // that was not found.
        int missingId = R.id.bottomCardView;
        if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomCardView) != null) {
            missingId = R.id.flagsImageView;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.flagsImageView) != null) {
                missingId = R.id.titleTextView;
                TextView titleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleTextView);
                if (titleTextView != null) {
                    return new CardTitleBinding((ConstraintLayout) view, titleTextView);
                }
            }
        }
        // Reached when any of the three lookups returns null; the card and flags views are checked
        // only for presence and never stored.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
