/*
 * Binds the five text views of the horizontal product card and keeps them as fields. inflate
 * attaches the merge layout's children to the given parent and then binds that parent, so the
 * parent itself becomes the root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for product_horizontal (a merge layout inside ProductHorizontalView). */
public final class ProductHorizontalBinding implements BindingRoot {
    public final View rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView footerView;
    public final TextView badgeView;

    private ProductHorizontalBinding(View rootView, TextView titleView, TextView subtitleView, TextView priceView, TextView footerView, TextView badgeView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.footerView = footerView;
        this.badgeView = badgeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProductHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own, so it is inflated straight into the parent, and
        // the parent is what gets bound.
        inflater.inflate(R.layout.product_horizontal, parent);
        return bind(parent);
    }

    public static ProductHorizontalBinding bind(View rootView) {
        // id always holds the last id looked up, so when a check fails, the exception below names
        // the first missing view. With no subtitleView, for example, the message names
        // subtitleView's resource.
        int id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.priceView;
                TextView priceView = ViewBindings.findChildViewById(rootView, id);
                if (priceView != null) {
                    id = R.id.footerView;
                    TextView footerView = ViewBindings.findChildViewById(rootView, id);
                    if (footerView != null) {
                        id = R.id.badgeView;
                        TextView badgeView = ViewBindings.findChildViewById(rootView, id);
                        if (badgeView != null) {
                            return new ProductHorizontalBinding(rootView, titleView, subtitleView, priceView, footerView, badgeView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Every view is required, so a layout lacking
        // any of the five fails at bind time rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
