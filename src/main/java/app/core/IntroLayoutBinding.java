/*
 * Binds an inflated intro screen layout to typed fields. bind looks up each required child by
 * resource ID in a fixed order and stops at the first one missing. It then reports that ID's
 * resource name through Preconditions2.fail. Only the root, the close image and the start button
 * are kept; the other image, the two bar views and the two text views are checked for presence and
 * then dropped. getRoot returns the root layout, which is the view passed to bind cast to
 * ConstraintLayout.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class IntroLayoutBinding implements BindingRoot {
    public final ConstraintLayout rootLayout;
    public final ImageView closeImageView;
    public final Button startButton;

    public IntroLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, Button button) {
        this.rootLayout = constraintLayout;
        this.closeImageView = imageView;
        this.startButton = button;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static IntroLayoutBinding bind(View view) {
        // i always holds the ID currently being checked, so the failure message names the first
        // missing view; it starts at the close image's ID.
        int i = R.id.closeImageView;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.closeImageView);
        if (imageView != null) {
            i = R.id.imageView;
            if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView)) != null) {
                i = R.id.navigationBarView;
                if (((NavigationBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.navigationBarView)) != null) {
                    i = R.id.startButton;
                    Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.startButton);
                    if (button != null) {
                        i = R.id.statusBarView;
                        if (((StatusBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.statusBarView)) != null) {
                            i = R.id.subtitleTextView;
                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitleTextView)) != null) {
                                i = R.id.titleTextView;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleTextView)) != null) {
                                    // The view passed in is itself the root and must be a
                                    // ConstraintLayout, or this cast throws ClassCastException.
                                    return new IntroLayoutBinding((ConstraintLayout) view, imageView, button);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the remembered
        // integer ID into its readable resource name for the message.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // The null return is reached only if Preconditions2.fail returns normally.
        return null;
    }
}
