package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.presentation.paywall.PaywallButton;
import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.daldano.util.ui.DotsIndicator;
import com.engbright.R;

/**
 * View binding for the paywall screen, holding the views its callers use, each checked non-null by
 * bind before construction.
 */
public final class PaywallBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ImageView closeImageView;
    public final PaywallButton firstOfferButton;
    public final DotsIndicator indicator;
    public final PaywallButton secondOfferButton;
    public final Button selectSubscriptionButton;
    public final TextView timerTextView;
    public final TextView titleTextView;
    public final ViewPager2 viewPager;

    public PaywallBinding(ConstraintLayout root, ImageView closeImageView, PaywallButton firstOfferButton, DotsIndicator indicator, PaywallButton secondOfferButton, Button selectSubscriptionButton, TextView timerTextView, TextView titleTextView, ViewPager2 viewPager) {
        this.root = root;
        this.closeImageView = closeImageView;
        this.firstOfferButton = firstOfferButton;
        this.indicator = indicator;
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
     * Looks up each required child in layout order and fails on the first one missing;
     * choosePlanTextView, navigationBarView, statusBarView and timerTitleTextView are checked but
     * not kept.
     */
    public static PaywallBinding bind(View view) {
        // id always names the view being looked up, so the failure message below reports the first
        // missing one.
        int id = R.id.choosePlanTextView;
        if ((TextView) ViewFinder.findChildViewById(view, R.id.choosePlanTextView) != null) {
            id = R.id.closeImageView;
            ImageView closeImageView = (ImageView) ViewFinder.findChildViewById(view, R.id.closeImageView);
            if (closeImageView != null) {
                id = R.id.firstOfferButton;
                PaywallButton firstOfferButton = (PaywallButton) ViewFinder.findChildViewById(view, R.id.firstOfferButton);
                if (firstOfferButton != null) {
                    id = R.id.indicator;
                    DotsIndicator indicator = (DotsIndicator) ViewFinder.findChildViewById(view, R.id.indicator);
                    if (indicator != null) {
                        id = R.id.navigationBarView;
                        if ((NavigationBarView) ViewFinder.findChildViewById(view, R.id.navigationBarView) != null) {
                            id = R.id.secondOfferButton;
                            PaywallButton secondOfferButton = (PaywallButton) ViewFinder.findChildViewById(view, R.id.secondOfferButton);
                            if (secondOfferButton != null) {
                                id = R.id.selectSubscriptionButton;
                                Button selectSubscriptionButton = (Button) ViewFinder.findChildViewById(view, R.id.selectSubscriptionButton);
                                if (selectSubscriptionButton != null) {
                                    id = R.id.statusBarView;
                                    if ((StatusBarView) ViewFinder.findChildViewById(view, R.id.statusBarView) != null) {
                                        id = R.id.timerTextView;
                                        TextView timerTextView = (TextView) ViewFinder.findChildViewById(view, R.id.timerTextView);
                                        if (timerTextView != null) {
                                            id = R.id.timerTitleTextView;
                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.timerTitleTextView) != null) {
                                                id = R.id.titleTextView;
                                                TextView titleTextView = (TextView) ViewFinder.findChildViewById(view, R.id.titleTextView);
                                                if (titleTextView != null) {
                                                    id = R.id.viewPager;
                                                    ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, R.id.viewPager);
                                                    if (viewPager != null) {
                                                        // The root itself must be a ConstraintLayout,
                                                        // otherwise this cast throws ClassCastException.
                                                        return new PaywallBinding((ConstraintLayout) view, closeImageView, firstOfferButton, indicator, secondOfferButton, selectSubscriptionButton, timerTextView, titleTextView, viewPager);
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
            }
        }
        // Reached only when a lookup returned null; the null return runs only if fail returns
        // normally.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
