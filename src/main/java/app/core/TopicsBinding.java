/*
 * Binds a ConstraintLayout holding three topic tiles, each made of a background view, an image and
 * a text, to typed fields. The static bind looks up each child by resource ID and builds the
 * binding through the constructor only when all nine are found. getRoot hands back the layout the
 * lookups were made in.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class TopicsBinding implements BindingRoot {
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

    /**
     * Takes the root, then the three tiles in order, each as background, image and text; the
     * arguments are stored as given, with no checks.
     */
    public TopicsBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, TextView textView, View view2, ImageView imageView2, TextView textView2, View view3, ImageView imageView3, TextView textView3) {
        this.rootView = constraintLayout;
        this.topic1BackgroundView = view;
        this.topic1ImageView = imageView;
        this.topic1TextView = textView;
        this.topic2BackgroundView = view2;
        this.topic2ImageView = imageView2;
        this.topic2TextView = textView2;
        this.topic3BackgroundView = view3;
        this.topic3ImageView = imageView3;
        this.topic3TextView = textView3;
    }

    /**
     * Looks up the nine children in a fixed order, tile 1 to tile 3 and background, image, text
     * within each, and stops at the first one not found. The casts assume each ID names a view of
     * that class, otherwise a ClassCastException is thrown, and the root passed in must itself be
     * a ConstraintLayout.
     */
    public static TopicsBinding bind(View view) {
        // i always holds the ID being looked up, so after a miss it names exactly the absent view;
        // if topic2ImageView is missing, for example, i is that ID and the tile-2 background
        // before it was found.
        int i = R.id.topic1BackgroundView;
        View backgroundView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1BackgroundView);
        if (backgroundView != null) {
            i = R.id.topic1ImageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1ImageView);
            if (imageView != null) {
                i = R.id.topic1TextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic1TextView);
                if (textView != null) {
                    i = R.id.topic2BackgroundView;
                    View backgroundView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2BackgroundView);
                    if (backgroundView2 != null) {
                        i = R.id.topic2ImageView;
                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2ImageView);
                        if (imageView2 != null) {
                            i = R.id.topic2TextView;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic2TextView);
                            if (textView2 != null) {
                                i = R.id.topic3BackgroundView;
                                View backgroundView3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic3BackgroundView);
                                if (backgroundView3 != null) {
                                    i = R.id.topic3ImageView;
                                    ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic3ImageView);
                                    if (imageView3 != null) {
                                        i = R.id.topic3TextView;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topic3TextView);
                                        if (textView3 != null) {
                                            return new TopicsBinding((ConstraintLayout) view, backgroundView, imageView, textView, backgroundView2, imageView2, textView2, backgroundView3, imageView3, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing view by its resource name; if this call returns, the caller gets
        // null instead of a binding.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.rootView;
    }
}
