/*
 * Ties an inflated paywall button layout to typed fields. bind looks up eight child views by id
 * and builds the binding only if all of them exist; the private constructor makes bind the only
 * way in. After a successful bind every field is non-null, and getRoot returns the view bind was
 * given.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for widget_paywall_button: an offer's texts, its badge and its selection. */
public final class PaywallButtonBinding implements BindingRoot {
    public final View rootView;
    public final View backgroundView;
    public final View contentView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView priceTextView;
    public final TextView bestValueBadge;
    public final TextView discountTextView;
    public final ImageView checkImageView;

    private PaywallButtonBinding(View rootView, View backgroundView, View contentView, TextView titleTextView, TextView subtitleTextView,
            TextView priceTextView, TextView bestValueBadge, TextView discountTextView, ImageView checkImageView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.contentView = contentView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.priceTextView = priceTextView;
        this.bestValueBadge = bestValueBadge;
        this.discountTextView = discountTextView;
        this.checkImageView = checkImageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself;
     * the lookups run in field order and stop at the first missing view.
     */
    public static PaywallButtonBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup fails the exception after the
        // nested ifs names exactly that view.
        int id = R.id.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundView != null) {
            id = R.id.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView != null) {
                id = R.id.titleTextView;
                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    id = R.id.subtitleTextView;
                    TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleTextView != null) {
                        id = R.id.priceTextView;
                        TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
                        if (priceTextView != null) {
                            id = R.id.bestValueBadge;
                            TextView bestValueBadge = ViewBindings.findChildViewById(rootView, id);
                            if (bestValueBadge != null) {
                                id = R.id.discountTextView;
                                TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
                                if (discountTextView != null) {
                                    id = R.id.checkImageView;
                                    ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
                                    if (checkImageView != null) {
                                        // All eight views exist at this point; the constructor
                                        // takes them in the same order as the lookups.
                                        return new PaywallButtonBinding(rootView, backgroundView, contentView, titleTextView, subtitleTextView,
                                                priceTextView, bestValueBadge, discountTextView, checkImageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup. If priceTextView is missing, backgroundView
        // through subtitleTextView were found, id is R.id.priceTextView, and the message ends with
        // that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
