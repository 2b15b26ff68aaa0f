/*
 * Binds a layout of four topic slots to typed fields, where each slot has a background view, an
 * image and a text label. bind looks up the twelve children slot by slot, in the order background,
 * image, text. It stops at the first absent child and reports that child's resource name. When all
 * are found, it wraps them with the root view cast to ConstraintLayout, which getRoot then
 * returns.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class TopicsBinding2 implements BindingRoot {
    public final ConstraintLayout rootView;
    public final View topic1BackgroundView;
    public final ImageView topic1ImageView;
    public final TextView topic1TextView;
    public final View topic2BackgroundView;
    public final ImageView topic2ImageView;
    public final TextView topic2TextView;
    public final View topic3BackgroundView;
    public final ImageView topic3ImageView;
    public final TextView topic3TextView;
    public final View topic4BackgroundView;
    public final ImageView topic4ImageView;
    public final TextView topic4TextView;

    /**
     * Arguments run from slot 1 to slot 4, each as background, image, text, matching both the
     * field order and the lookup order in bind.
     */
    public TopicsBinding2(ConstraintLayout rootView, View topic1BackgroundView, ImageView topic1ImageView,
                           TextView topic1TextView, View topic2BackgroundView, ImageView topic2ImageView,
                           TextView topic2TextView, View topic3BackgroundView, ImageView topic3ImageView,
                           TextView topic3TextView, View topic4BackgroundView, ImageView topic4ImageView,
                           TextView topic4TextView) {
        this.rootView = rootView;
        this.topic1BackgroundView = topic1BackgroundView;
        this.topic1ImageView = topic1ImageView;
        this.topic1TextView = topic1TextView;
        this.topic2BackgroundView = topic2BackgroundView;
        this.topic2ImageView = topic2ImageView;
        this.topic2TextView = topic2TextView;
        this.topic3BackgroundView = topic3BackgroundView;
        this.topic3ImageView = topic3ImageView;
        this.topic3TextView = topic3TextView;
        this.topic4BackgroundView = topic4BackgroundView;
        this.topic4ImageView = topic4ImageView;
        this.topic4TextView = topic4TextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The view must be a ConstraintLayout; that cast happens only after all twelve lookups
     * succeed. Image and text lookups are cast as they go, so a child of the wrong type throws
     * ClassCastException earlier.
     */
    public static TopicsBinding2 bind(View view) {
        // i tracks the ID about to be looked up, so on failure it names the absent view; e.g. if
        // only topic3ImageView is absent, the first seven lookups succeed and i ends as
        // R.id.topic3ImageView.
        int i = R.id.topic1BackgroundView;
        // Background views get no cast, so any View subclass is accepted there.
        View background1 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1BackgroundView);
        if (background1 != null) {
            i = R.id.topic1ImageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1ImageView);
            if (imageView != null) {
                i = R.id.topic1TextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1TextView);
                if (textView != null) {
                    i = R.id.topic2BackgroundView;
                    View background2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2BackgroundView);
                    if (background2 != null) {
                        i = R.id.topic2ImageView;
                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2ImageView);
                        if (imageView2 != null) {
                            i = R.id.topic2TextView;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2TextView);
                            if (textView2 != null) {
                                i = R.id.topic3BackgroundView;
                                View background3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic3BackgroundView);
                                if (background3 != null) {
                                    i = R.id.topic3ImageView;
                                    ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic3ImageView);
                                    if (imageView3 != null) {
                                        i = R.id.topic3TextView;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic3TextView);
                                        if (textView3 != null) {
                                            i = R.id.topic4BackgroundView;
                                            View background4 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic4BackgroundView);
                                            if (background4 != null) {
                                                i = R.id.topic4ImageView;
                                                ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic4ImageView);
                                                if (imageView4 != null) {
                                                    i = R.id.topic4TextView;
                                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic4TextView);
                                                    if (textView4 != null) {
                                                        // All twelve children are kept; none is checked for
                                                        // presence only.
                                                        return new TopicsBinding2((ConstraintLayout) view, background1, imageView, textView, background2, imageView2, textView2, background3, imageView3, textView3, background4, imageView4, textView4);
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
        // Reached only after a null lookup; getResourceName converts i into the full name used in
        // the message.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // If fail returns normally, bind hands null to its caller.
        return null;
    }
}
