/*
 * Connects an inflated layout's root view to typed references for its check box, image, title and
 * subtitle text views and the three constraint layouts around them. bind looks each child up by
 * resource ID and, when all are found, hands them to the constructor, which only stores them;
 * getRoot returns the root that bind was given. A failed lookup stops the chain and reports which
 * ID was not found.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxBinding implements BindingRoot {
    public final MaterialCheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final ConstraintLayout rootConstraintLayout;
    /**
     * Root passed to bind; every other view field is a descendant of it found by ID.
     */
    public final View rootView;
    public final TextView subtitleTextView;
    public final ConstraintLayout textLayout;
    public final TextView titleTextView;

    public CheckBoxBinding(View view, MaterialCheckBox materialCheckBox, ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, ConstraintLayout constraintLayout3, TextView textView2) {
        this.rootView = view;
        this.checkBox = materialCheckBox;
        this.contentLayout = constraintLayout;
        this.imageView = imageView;
        this.rootConstraintLayout = constraintLayout2;
        this.subtitleTextView = textView;
        this.textLayout = constraintLayout3;
        this.titleTextView = textView2;
    }

    /**
     * Lookups run in field order, checkBox first and titleTextView last, and missingId is set to
     * each ID just before its lookup, so when control drops out of the nested ifs it holds the ID
     * that failed. For example, if checkBox and contentLayout resolve but imageView does not,
     * missingId is R.id.imageView and the message names that resource.
     */
    public static CheckBoxBinding bind(View rootView) {
        int missingId = R.id.checkBox;
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if (checkBox != null) {
            missingId = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
            if (contentLayout != null) {
                missingId = R.id.imageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                if (imageView != null) {
                    missingId = R.id.rootConstraintLayout;
                    ConstraintLayout rootConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rootConstraintLayout);
                    if (rootConstraintLayout != null) {
                        missingId = R.id.subtitleTextView;
                        TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
                        if (subtitleTextView != null) {
                            missingId = R.id.textLayout;
                            ConstraintLayout textLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.textLayout);
                            if (textLayout != null) {
                                missingId = R.id.titleTextView;
                                TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
                                if (titleTextView != null) {
                                    return new CheckBoxBinding(rootView, checkBox, contentLayout, imageView, rootConstraintLayout, subtitleTextView, textLayout, titleTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; if Preconditions2.fail returns, the caller
        // gets null instead of a binding.
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
