/*
 * View binding for a language list row: a ConstraintLayout root holding a tick image and a
 * language title. bind looks up both children by ID. If either child is absent, it fails with the
 * missing view's resource name.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

public final class LanguageItemBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ImageView imageTick;
    public final TextView textLanguageTitle;

    public LanguageItemBinding(ConstraintLayout rootView, ImageView imageTick, TextView textLanguageTitle) {
        this.rootView = rootView;
        this.imageTick = imageTick;
        this.textLanguageTitle = textLanguageTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LanguageItemBinding bind(View rootView) {
        // i tracks which ID is being looked up, so the failure message names the first missing
        // view. For example, if the tick is found but the title is not, i holds textLanguageTitle.
        int i = R.id.imageTick;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageTick);
        if (imageView != null) {
            i = R.id.textLanguageTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textLanguageTitle);
            if (textView != null) {
                // The cast assumes that the root passed in is a ConstraintLayout.
                return new LanguageItemBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }
}
