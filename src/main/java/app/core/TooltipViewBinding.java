/*
 * Binds a tooltip layout's image and text child views to typed fields, looking each one up by id
 * under a given root view.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.engbright.R;

public final class TooltipViewBinding implements BindingRoot
{
    public final View root;
    public final ImageView tooltipImage;
    public final TextView tooltipText;

    public TooltipViewBinding(final View root, final ImageView tooltipImage, final TextView tooltipText) {
        this.root = root;
        this.tooltipImage = tooltipImage;
        this.tooltipText = tooltipText;
    }

    public static TooltipViewBinding bind(final View view) {
        // missingId is advanced before each lookup so that, when one fails, the reported resource
        // name is the id that was not found; the text view is searched only after the image view
        // is found.
        int missingId = R.id.tooltipImageView;
        final ImageView imageView = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tooltipImageView);
        if (imageView != null) {
            missingId = R.id.tooltipTextView;
            final TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tooltipTextView);
            if (textView != null) {
                return new TooltipViewBinding(view, imageView, textView);
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
