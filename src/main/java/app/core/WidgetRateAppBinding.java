/*
 * Gives the rating widget typed access to its seven views. bind checks every one and throws on the
 * first that is missing, so a binding never holds a null view.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/**
 * View binding for the rating widget (widget_rate_app): five stars, the accept and the later
 * buttons.
 */
public final class WidgetRateAppBinding implements BindingRoot {
    public final View rootView;
    public final ImageView ivRateStar1;
    public final ImageView ivRateStar2;
    public final ImageView ivRateStar3;
    public final ImageView ivRateStar4;
    public final ImageView ivRateStar5;
    public final TextView btnNo;
    public final TextView btnLater;

    private WidgetRateAppBinding(View rootView, ImageView ivRateStar1, ImageView ivRateStar2, ImageView ivRateStar3,
                                 ImageView ivRateStar4, ImageView ivRateStar5, TextView btnNo, TextView btnLater) {
        this.rootView = rootView;
        this.ivRateStar1 = ivRateStar1;
        this.ivRateStar2 = ivRateStar2;
        this.ivRateStar3 = ivRateStar3;
        this.ivRateStar4 = ivRateStar4;
        this.ivRateStar5 = ivRateStar5;
        this.btnNo = btnNo;
        this.btnLater = btnLater;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WidgetRateAppBinding bind(View view) {
        // The order of ids is the order of views. The constructor call casts slots 0 to 4 to
        // ImageView and slots 5 and 6 to TextView, so reordering one array requires reordering the
        // other.
        int[] ids = {R.id.ivRateStar1, R.id.ivRateStar2, R.id.ivRateStar3, R.id.ivRateStar4, R.id.ivRateStar5, R.id.btnNo, R.id.btnLater};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(view, ids[index]);
            // Fails at the first missing id in array order. If star 3 is absent, the message names
            // ivRateStar3, and the ids after it are never looked up.
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[index])));
            }
        }
        return new WidgetRateAppBinding(view, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2],
                (ImageView) views[3], (ImageView) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
