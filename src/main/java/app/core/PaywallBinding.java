/*
 * View binding for the fragment_new_paywall layout. It gives typed access to the close icon, two
 * offer buttons, the subscribe button, the timer and title texts, and the view pager. inflate
 * builds the view tree and hands it to bind, which checks the required children in a fixed order.
 * bind throws, naming the first absent view, instead of returning a partial binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.presentation.paywall.PaywallButton;
import com.engbright.R;

/**
 * View binding for the paywall screen, holding the views its callers use, each checked non-null by
 * bind before construction. The layout has no page indicator (DotsIndicator) and no navigation
 * or status bar views.
 */
public final class PaywallBinding implements BindingRoot {
    /**
     * The inflated layout root itself, cast to ConstraintLayout in bind.
     */
    public final ConstraintLayout root;
    public final ImageView closeImageView;
    /**
     * Both offer buttons use the custom PaywallButton view type rather than a platform widget.
     */
    public final PaywallButton firstOfferButton;
    public final PaywallButton secondOfferButton;
    public final Button selectSubscriptionButton;
    public final TextView timerTextView;
    public final TextView titleTextView;
    public final ViewPager2 viewPager;

    /**
     * The constructor performs no null checks; bind does them before calling it.
     */
    public PaywallBinding(ConstraintLayout root, ImageView closeImageView, PaywallButton firstOfferButton, PaywallButton secondOfferButton, Button selectSubscriptionButton, TextView timerTextView, TextView titleTextView, ViewPager2 viewPager) {
        this.root = root;
        this.closeImageView = closeImageView;
        this.firstOfferButton = firstOfferButton;
        this.secondOfferButton = secondOfferButton;
        this.selectSubscriptionButton = selectSubscriptionButton;
        this.timerTextView = timerTextView;
        this.titleTextView = titleTextView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * When attachToParent is true, parent must be non-null; otherwise addView throws
     * NullPointerException.
     */
    public static PaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // while the parent is still used for layout params.
        View root = inflater.inflate(R.layout.fragment_new_paywall, parent, false);
        if (attachToParent) {
            // The view is attached here, after inflation, so that bind still receives the layout
            // root rather than the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in layout order and fails on the first one missing;
     * choosePlanTextView and timerTitleTextView are checked but not kept.
     */
    public static PaywallBinding bind(View view) {
        // id always holds the ID being checked, so the exception at the end names the first
        // missing view. For example, if timerTextView is absent, id is still R.id.timerTextView
        // when control falls through.
        int id = R.id.choosePlanTextView;
        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(view, id);
            if (closeImageView != null) {
                id = R.id.firstOfferButton;
                PaywallButton firstOfferButton = ViewBindings.findChildViewById(view, id);
                if (firstOfferButton != null) {
                    id = R.id.secondOfferButton;
                    PaywallButton secondOfferButton = ViewBindings.findChildViewById(view, id);
                    if (secondOfferButton != null) {
                        id = R.id.selectSubscriptionButton;
                        Button selectSubscriptionButton = ViewBindings.findChildViewById(view, id);
                        if (selectSubscriptionButton != null) {
                            id = R.id.timerTextView;
                            TextView timerTextView = ViewBindings.findChildViewById(view, id);
                            if (timerTextView != null) {
                                id = R.id.timerTitleTextView;
                                // timerTitleTextView must exist for binding to succeed, even
                                // though no field holds it.
                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.titleTextView;
                                    TextView titleTextView = ViewBindings.findChildViewById(view, id);
                                    if (titleTextView != null) {
                                        id = R.id.viewPager;
                                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                                        if (viewPager != null) {
                                            // The root is cast here, so a layout whose root is not
                                            // a ConstraintLayout throws ClassCastException.
                                            return new PaywallBinding((ConstraintLayout) view, closeImageView, firstOfferButton, secondOfferButton, selectSubscriptionButton, timerTextView, titleTextView, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and it reports that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
