/*
 * Gives the activation dialog typed access to its views. inflate builds the layout and passes it
 * to bind. bind finds every required child and fails at once, naming the first missing one, so it
 * never returns a binding with a null view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/**
 * View binding for dialog_w2w_activation: the close button, the outcome's picture, title and
 * message, the double-payment hint (its text and divider) and the button.
 */
public final class W2wActivationBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView closeImageView;
    public final ImageView image;
    public final TextView title;
    public final TextView message;
    public final View doublePaymentDivider;
    public final LinearLayout doublePaymentHint;
    public final TextView doublePaymentText;
    public final Button button;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private W2wActivationBinding(LinearLayout rootView, ImageView closeImageView, ImageView image, TextView title, TextView message,
            View doublePaymentDivider, LinearLayout doublePaymentHint, TextView doublePaymentText, Button button) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.image = image;
        this.title = title;
        this.message = message;
        this.doublePaymentDivider = doublePaymentDivider;
        this.doublePaymentHint = doublePaymentHint;
        this.doublePaymentText = doublePaymentText;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent for its layout parameters but not attached. addView
     * attaches it only when asked, and bind then runs on the new root either way.
     */
    public static W2wActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_w2w_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order, and id always holds the id looked up last. When a check
     * fails, the nested ifs fall through with id pointing at the missing view. For example, if
     * closeImageView and image are found but title is absent, id is left at R.id.title for the
     * message.
     */
    public static W2wActivationBinding bind(View rootView) {
        int id = R.id.closeImageView;
        ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
        if (closeImageView != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.message;
                    TextView message = ViewBindings.findChildViewById(rootView, id);
                    if (message != null) {
                        id = R.id.doublePaymentDivider;
                        View doublePaymentDivider = ViewBindings.findChildViewById(rootView, id);
                        if (doublePaymentDivider != null) {
                            id = R.id.doublePaymentHint;
                            LinearLayout doublePaymentHint = ViewBindings.findChildViewById(rootView, id);
                            if (doublePaymentHint != null) {
                                id = R.id.doublePaymentText;
                                TextView doublePaymentText = ViewBindings.findChildViewById(rootView, id);
                                if (doublePaymentText != null) {
                                    id = R.id.button;
                                    Button button = ViewBindings.findChildViewById(rootView, id);
                                    if (button != null) {
                                        // The root itself must be a LinearLayout, or this cast
                                        // throws ClassCastException even though every child was
                                        // found.
                                        return new W2wActivationBinding((LinearLayout) rootView, closeImageView, image, title, message,
                                                doublePaymentDivider, doublePaymentHint, doublePaymentText, button);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some child was null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
