/*
 * Binds the views of the paywall challenge layout into final fields, so callers reach them without
 * repeated lookups. inflate builds the layout and hands its root to bind, which finds each child
 * by id in a fixed nested order and constructs the holder only when every required view exists.
 * The root ConstraintLayout is stored twice, as rootView and as screenWithScrollLayout, and
 * getRoot returns it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.presentation.paywalls.products.PaywallLayout;
import com.engbright.R;

/**
 * Implements BindingRoot so that generic code can fetch the root view through getRoot.
 */
public final class PaywallScreenBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ImageView additionalTextView;
    public final ImageView backImageView;
    public final ImageView challengeImageView;
    public final ImageView closeImageView;
    /**
     * Bound like any other required view, so the layout must contain it for bind to succeed.
     */
    public final ImageView debugSimulatePurchase;
    /**
     * Typed as PaywallLayout, so the view with this id must be of that class or the cast in bind
     * fails.
     */
    public final PaywallLayout paywallLayout;
    public final TextView paywallSubtitleTextView;
    public final TextView paywallTitleTextView;
    public final TextView privacyTextView;
    /**
     * When built by bind this is the root view itself, not a separate child.
     */
    public final ConstraintLayout screenWithScrollLayout;
    public final ConstraintLayout screenBeforeScrollLayout;
    public final ScrollView scrollView;
    public final Button selectSubscriptionButton;
    public final TextView sevenDaysFreeThenNewTextView;
    public final TextView termsTextView;

    /**
     * Arguments map to fields in declaration order; bind passes the root both as the first
     * argument and as the screenWithScrollLayout argument.
     */
    public PaywallScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, PaywallLayout paywallLayout, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ScrollView scrollView, Button button, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.additionalTextView = imageView;
        this.backImageView = imageView2;
        this.challengeImageView = imageView3;
        this.closeImageView = imageView4;
        this.debugSimulatePurchase = imageView5;
        this.paywallLayout = paywallLayout;
        this.paywallSubtitleTextView = textView;
        this.paywallTitleTextView = textView2;
        this.privacyTextView = textView3;
        this.screenWithScrollLayout = constraintLayout2;
        this.screenBeforeScrollLayout = constraintLayout3;
        this.scrollView = scrollView;
        this.selectSubscriptionButton = button;
        this.sevenDaysFreeThenNewTextView = textView4;
        this.termsTextView = textView5;
    }

    /**
     * Checks the required views one by one; on success it returns a new binding, otherwise it
     * throws NullPointerException naming the first missing id through getResourceName.
     */
    public static PaywallScreenBinding bind(View view) {
        // i always holds the id of the view currently being looked up, so when a lookup returns
        // null the exception names exactly that view and later views are never checked.
        int i = R.id.additionalTextView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.additionalTextView);
        if (imageView != null) {
            i = R.id.backImageView;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.backImageView);
            if (imageView2 != null) {
                i = R.id.challengeImageView;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.challengeImageView);
                if (imageView3 != null) {
                    i = R.id.closeImageView;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.closeImageView);
                    if (imageView4 != null) {
                        i = R.id.debugSimulatePurchase;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.debugSimulatePurchase);
                        if (imageView5 != null) {
                            // The layout has no navigation bar and status bar views; the divider
                            // is only checked for presence and is not kept in a field.
                            {
                                i = R.id.paywallLayout;
                                PaywallLayout paywallLayout = (PaywallLayout) ViewBindings.findChildViewById(view, R.id.paywallLayout);
                                if (paywallLayout != null) {
                                    i = R.id.paywallSubtitleTextView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.paywallSubtitleTextView);
                                    if (textView != null) {
                                        i = R.id.paywallTitleTextView;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.paywallTitleTextView);
                                        if (textView2 != null) {
                                            i = R.id.privacyTextView;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.privacyTextView);
                                            if (textView3 != null) {
                                                // The root itself must be a ConstraintLayout; any
                                                // other view type makes this cast throw
                                                // ClassCastException rather than the missing view
                                                // error.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                i = R.id.screenBeforeScrollLayout;
                                                // Looked up by id, unlike the root, and stored as
                                                // screenBeforeScrollLayout.
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.screenBeforeScrollLayout);
                                                if (constraintLayout2 != null) {
                                                    i = R.id.scrollView;
                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                                    if (scrollView != null) {
                                                        i = R.id.selectSubscriptionButton;
                                                        Button button = (Button) ViewBindings.findChildViewById(view, R.id.selectSubscriptionButton);
                                                        if (button != null) {
                                                            i = R.id.sevenDaysDivider;
                                                            // A layout without sevenDaysDivider still fails
                                                            // here, naming that id, even though no field uses
                                                            // it.
                                                            if (ViewBindings.findChildViewById(view, R.id.sevenDaysDivider) != null) {
                                                                i = R.id.sevenDaysFreeThenNewTextView;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.sevenDaysFreeThenNewTextView);
                                                                if (textView4 != null) {
                                                                    {
                                                                        i = R.id.termsTextView;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.termsTextView);
                                                                        if (textView5 != null) {
                                                                            // Reached only after all fifteen required lookups
                                                                            // succeed; constraintLayout appears twice, so
                                                                            // rootView and screenWithScrollLayout are the same
                                                                            // object.
                                                                            return new PaywallScreenBinding(constraintLayout, imageView, imageView2, imageView3, imageView4, imageView5, paywallLayout, textView, textView2, textView3, constraintLayout, constraintLayout2, scrollView, button, textView4, textView5);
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
                        }
                    }
                }
            }
        }
        // Any missing view ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PaywallScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // without adding the view; parent can be null only when attachToParent is false, since
        // addView needs it.
        View root = inflater.inflate(R.layout.fragment_paywall_challenge, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so a bind failure still leaves the inflated root
            // added to the parent.
            parent.addView(root);
        }
        // The binding wraps the newly inflated root, not parent, whether or not it was attached.
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
