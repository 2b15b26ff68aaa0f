/*
 * Wraps the paywall_products layout: inflate builds the view tree and passes its root to bind,
 * which checks that each required child exists and keeps the three offer buttons and their frame
 * containers. The title, period labels and label lines are checked but not kept. The constructor
 * only stores what bind found, so bind is the route that guarantees every field is non-null, and
 * getRoot returns the root view bind received.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.presentation.paywalls.products.ProductHorizontalSmallView;
import com.engbright.R;

/** View binding for paywall_products: the challenge paywall's three offers (PaywallChallengeListView). */
public final class PaywallProductsBinding implements BindingRoot {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final ProductHorizontalSmallView firstOfferButton;
    public final FrameLayout firstOfferContainer;
    public final ProductHorizontalSmallView secondOfferButton;
    public final FrameLayout secondOfferContainer;
    public final ProductHorizontalSmallView thirdOfferButton;
    public final FrameLayout thirdOfferContainer;

    /**
     * Stores the views as given without checking them; bind is where their presence is verified.
     */
    public PaywallProductsBinding(ConstraintLayout rootView, ProductHorizontalSmallView firstOfferButton, FrameLayout firstOfferContainer, ProductHorizontalSmallView secondOfferButton, FrameLayout secondOfferContainer, ProductHorizontalSmallView thirdOfferButton, FrameLayout thirdOfferContainer) {
        this.root = rootView;
        this.firstOfferButton = firstOfferButton;
        this.firstOfferContainer = firstOfferContainer;
        this.secondOfferButton = secondOfferButton;
        this.secondOfferContainer = secondOfferContainer;
        this.thirdOfferButton = thirdOfferButton;
        this.thirdOfferContainer = thirdOfferContainer;
    }

    /**
     * Looks children up one at a time in a fixed order and stops at the first that is missing.
     * Before each lookup, id is set to that view's id, so when the nesting falls through, id holds
     * the missing one: with the title and first end line present but firstLabelStartLineView
     * absent, the exception names firstLabelStartLineView.
     */
    public static PaywallProductsBinding bind(View view) {
        int id = R.id.chooseProductTitleTextView;
        // This lookup, and each other one whose result is only tested, makes the layout require
        // that view even though the binding keeps no reference to it.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.chooseProductTitleTextView)) != null) {
            id = R.id.firstLabelEndLineView;
            if (ViewBindings.findChildViewById(view, R.id.firstLabelEndLineView) != null) {
                id = R.id.firstLabelStartLineView;
                if (ViewBindings.findChildViewById(view, R.id.firstLabelStartLineView) != null) {
                    id = R.id.firstOfferButton;
                    ProductHorizontalSmallView firstOfferButton = (ProductHorizontalSmallView) ViewBindings.findChildViewById(view, R.id.firstOfferButton);
                    if (firstOfferButton != null) {
                        id = R.id.firstOfferContainer;
                        FrameLayout firstOfferContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.firstOfferContainer);
                        if (firstOfferContainer != null) {
                            id = R.id.firstPeriodLabelTextView;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.firstPeriodLabelTextView)) != null) {
                                id = R.id.secondLabelEndLineView;
                                if (ViewBindings.findChildViewById(view, R.id.secondLabelEndLineView) != null) {
                                    id = R.id.secondLabelStartLineView;
                                    if (ViewBindings.findChildViewById(view, R.id.secondLabelStartLineView) != null) {
                                        id = R.id.secondOfferButton;
                                        ProductHorizontalSmallView secondOfferButton = (ProductHorizontalSmallView) ViewBindings.findChildViewById(view, R.id.secondOfferButton);
                                        if (secondOfferButton != null) {
                                            id = R.id.secondOfferContainer;
                                            FrameLayout secondOfferContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.secondOfferContainer);
                                            if (secondOfferContainer != null) {
                                                id = R.id.secondPeriodLabelTextView;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.secondPeriodLabelTextView)) != null) {
                                                    id = R.id.thirdOfferButton;
                                                    ProductHorizontalSmallView thirdOfferButton = (ProductHorizontalSmallView) ViewBindings.findChildViewById(view, R.id.thirdOfferButton);
                                                    if (thirdOfferButton != null) {
                                                        id = R.id.thirdOfferContainer;
                                                        FrameLayout thirdOfferContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.thirdOfferContainer);
                                                        if (thirdOfferContainer != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the cast throws ClassCastException if the passed
                                                            // view is not a ConstraintLayout.
                                                            return new PaywallProductsBinding((ConstraintLayout) view, firstOfferButton, firstOfferContainer, secondOfferButton, secondOfferContainer, thirdOfferButton, thirdOfferContainer);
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
        // The failure is reported with the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PaywallProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while leaving attach false lets the inflater build the root's layout
        // params from parent without adding it yet.
        View root = inflater.inflate(R.layout.paywall_products, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws with the root already
        // attached to parent.
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
