/*
 * Wraps an already inflated upsale banner view; bind is the only way to get a binding.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

/** View binding for view_upsale_banner: the banner's icon, text and arrow. */
public final class ViewUpsaleBannerBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView text;
    public final ImageView arrow;

    /**
     * Each lookup throws IllegalArgumentException on a missing id, and the cast fails if the root
     * is not a ConstraintLayout, so a built binding holds all three views.
     */
    private ViewUpsaleBannerBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.icon = rootView.requireViewById(R.id.icon);
        this.text = rootView.requireViewById(R.id.text);
        this.arrow = rootView.requireViewById(R.id.arrow);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewUpsaleBannerBinding bind(View rootView) {
        return new ViewUpsaleBannerBinding(rootView);
    }
}
