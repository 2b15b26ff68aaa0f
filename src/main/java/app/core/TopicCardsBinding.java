/*
 * Binds a layout of two topic cards from its root view by ID lookups. Each card is a background
 * view, an image and a text. bind checks the six children in order and records each ID in i before
 * looking it up. It builds the binding only when all six are present; otherwise it reports the
 * resource name of the first missing child. getRoot returns the ConstraintLayout as the binding's
 * root.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class TopicCardsBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final View topic1BackgroundView;
    public final ImageView topic1ImageView;
    public final TextView topic1TextView;
    public final View topic2BackgroundView;
    public final ImageView topic2ImageView;
    public final TextView topic2TextView;

    /**
     * Arguments follow field order: root, then topic 1's background, image and text, then topic
     * 2's.
     */
    public TopicCardsBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, TextView textView, View view2, ImageView imageView2, TextView textView2) {
        this.root = constraintLayout;
        this.topic1BackgroundView = view;
        this.topic1ImageView = imageView;
        this.topic1TextView = textView;
        this.topic2BackgroundView = view2;
        this.topic2ImageView = imageView2;
        this.topic2TextView = textView2;
    }

    public static TopicCardsBinding bind(View view) {
        // i is overwritten before every lookup, so on failure it names the child that was not
        // found.
        int i = R.id.topic1BackgroundView;
        View d = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1BackgroundView);
        if (d != null) {
            i = R.id.topic1ImageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1ImageView);
            if (imageView != null) {
                i = R.id.topic1TextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1TextView);
                if (textView != null) {
                    i = R.id.topic2BackgroundView;
                    View d2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2BackgroundView);
                    if (d2 != null) {
                        i = R.id.topic2ImageView;
                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2ImageView);
                        if (imageView2 != null) {
                            i = R.id.topic2TextView;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2TextView);
                            if (textView2 != null) {
                                // Casting the root assumes bind gets the layout's top
                                // ConstraintLayout; another view type throws ClassCastException.
                                return new TopicCardsBinding((ConstraintLayout) view, d, imageView, textView, d2, imageView2, textView2);
                            }
                        }
                    }
                }
            }
        }
        // A layout without topic2ImageView, for example, reaches here with i equal to
        // R.id.topic2ImageView.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.root;
    }
}
