/*
 * Binds the views of an inflated confirmation layout into typed fields so callers can reach the
 * close icon and the no and yes buttons. inflate creates the view tree and hands it to bind. bind
 * looks up eight view IDs and keeps three of them, plus the root. If any lookup fails, it throws
 * with the resource name of the first missing ID. getRoot exposes the root so the binding can be
 * used through the BindingRoot interface.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class ConfirmationDialogBinding implements BindingRoot {

    /**
     * The bound root view cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final ImageView closeImageView;

    public final TextView noTextView;

    public final TextView yesTextView;

    /**
     * Parameter order (close image, no text, yes text, root) differs from the field order, and
     * bind calls it in this order.
     */
    public ConfirmationDialogBinding(ImageView imageView,
                                     TextView textView,
                                     TextView textView2,
                                     ConstraintLayout constraintLayout) {
        rootView = constraintLayout;
        closeImageView = imageView;
        noTextView = textView;
        yesTextView = textView2;
    }

    /**
     * Checks the views in a fixed order and stops at the first null. Barrier, imageView,
     * navigationBarView, statusBarView and wordsTextView are checked only for presence and are not
     * stored.
     */
    public static ConfirmationDialogBinding bind(View view) {
        // i always holds the ID being looked up, so the exception below names exactly the view
        // that was missing.
        int i = R.id.buttonsBarier;
        if (((Barrier) view.findViewById(i)) != null) {
            i = R.id.closeImageView;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.imageView;
                if (((ImageView) view.findViewById(i)) != null) {
                    i = R.id.navigationBarView;
                    if (((NavigationBarView) view.findViewById(i)) != null) {
                        i = R.id.noTextView;
                        TextView textView = (TextView) view.findViewById(i);
                        if (textView != null) {
                            i = R.id.statusBarView;
                            if (((StatusBarView) view.findViewById(i)) != null) {
                                i = R.id.wordsTextView;
                                if (((TextView) view.findViewById(i)) != null) {
                                    i = R.id.yesTextView;
                                    TextView textView2 = (TextView) view.findViewById(i);
                                    if (textView2 != null) {
                                        // The root must itself be a ConstraintLayout; any other
                                        // root type fails here with a ClassCastException rather
                                        // than the missing-view exception.
                                        return new ConfirmationDialogBinding(imageView, textView, textView2, (ConstraintLayout) view);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last tried ID in i
        // into a readable name, for example the noTextView entry when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ConfirmationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent can supply layout params without the view
        // being added yet. When attachToParent is true it is added on the next line, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_translation_practice_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
