/*
 * Binds the child views of a payment dialog layout to typed fields. bind looks up each required
 * child by ID in a fixed order and stops at the first one that is absent, reporting its resource
 * name. When all are found, it builds the binding with the root view cast to ConstraintLayout.
 * Five of the looked-up views are only checked for presence and not kept, so the fields hold just
 * the root and eight children.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class PaymentDialogBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView buttonView;
    public final ImageView closeImageView;
    public final Group doublePaymentGroup;
    public final TextView doublePaymentText2View;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView topImageView;

    /**
     * Some fields are named differently from their layout IDs: buttonView holds R.id.button,
     * titleView and subtitleView hold titleTextView and subtitleTextView, and
     * doublePaymentText2View holds doublePaymentText2TextView.
     */
    public PaymentDialogBinding(ConstraintLayout rootView, TextView buttonView, ImageView closeImageView,
                                 Group doublePaymentGroup, TextView doublePaymentText2View, ImageView imageView,
                                 TextView subtitleView, TextView titleView, ImageView topImageView) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.closeImageView = closeImageView;
        this.doublePaymentGroup = doublePaymentGroup;
        this.doublePaymentText2View = doublePaymentText2View;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.topImageView = topImageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The passed view must be a ConstraintLayout, but that cast happens only after every lookup
     * has succeeded, so a wrong root type surfaces as ClassCastException at the very end.
     */
    public static PaymentDialogBinding bind(View view) {
        // i is set to each ID just before its lookup, so after a null result it still names the
        // absent view; e.g. with no close image present, i ends as R.id.closeImageView.
        int i = R.id.button;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button);
        if (textView != null) {
            i = R.id.closeImageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.closeImageView);
            if (imageView != null) {
                i = R.id.doublePaymentGroup;
                Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.doublePaymentGroup);
                if (group != null) {
                    i = R.id.doublePaymentText1TextView;
                    // Only presence matters here; the found view is discarded.
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.doublePaymentText1TextView)) != null) {
                        i = R.id.doublePaymentText2TextView;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.doublePaymentText2TextView);
                        if (textView2 != null) {
                            i = R.id.doublePaymentText3TextView;
                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.doublePaymentText3TextView)) != null) {
                                i = R.id.doublePaymentTitleTextView;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.doublePaymentTitleTextView)) != null) {
                                    i = R.id.imageView;
                                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView);
                                    if (imageView2 != null) {
                                        i = R.id.logoImageView;
                                        if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.logoImageView)) != null) {
                                            i = R.id.navigationBarView;
                                            // The cast also requires this child to be a
                                            // NavigationBarView, or it throws ClassCastException.
                                            if (((NavigationBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.navigationBarView)) != null) {
                                                i = R.id.subtitleTextView;
                                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitleTextView);
                                                if (textView3 != null) {
                                                    i = R.id.titleTextView;
                                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleTextView);
                                                    if (textView4 != null) {
                                                        i = R.id.topImageView;
                                                        ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topImageView);
                                                        if (imageView3 != null) {
                                                            return new PaymentDialogBinding((ConstraintLayout) view, textView, imageView, group, textView2, imageView2, textView3, textView4, imageView3);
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
        // Reached only when some lookup returned null; getResourceName turns i into the full
        // resource name for the message.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // If fail returns normally, bind hands null to its caller.
        return null;
    }
}
