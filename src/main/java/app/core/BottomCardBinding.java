/*
 * Wraps a bottom card layout. bind checks that the title text view, card view, top guide and flags
 * image all exist under the given root, then keeps only the root, as a ConstraintLayout, and the
 * title; getRoot returns that root.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class BottomCardBinding implements BindingRoot {

    public final ConstraintLayout rootView;

    public final TextView titleTextView;

    public BottomCardBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.titleTextView = textView;
    }

    public static BottomCardBinding bind(View view) {
        // missingId moves to each ID just before that ID is looked up, so when a lookup fails it
        // names the first absent view. For example, a present title with an absent card view
        // leaves bottomCardView in the message.
        int missingId = R.id.bottomCardTitleTextView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomCardTitleTextView);
        if (textView != null) {
            missingId = R.id.bottomCardView;
            if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomCardView)) != null) {
                missingId = R.id.cardViewTopGuide;
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cardViewTopGuide) != null) {
                    missingId = R.id.flagsImageView;
                    if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.flagsImageView)) != null) {
                        // The root itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new BottomCardBinding((ConstraintLayout) view, textView);
                    }
                }
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
