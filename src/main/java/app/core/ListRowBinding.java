package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ListRowBinding implements BindingRoot {
    public final View bottomDividerView;
    public final ConstraintLayout rootLayout;
    public final ImageView rowCircleImageView;
    public final TextView rowNameTextView;
    public final TextView rowValueTextView;

    public ListRowBinding(View view, ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.bottomDividerView = view;
        this.rowCircleImageView = imageView;
        this.rowNameTextView = textView;
        this.rowValueTextView = textView2;
    }

    public static ListRowBinding bind(View view) {
        int i = R.id.bottomDividerView;
        View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomDividerView);
        if (dividerView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int i2 = R.id.rowCircleImageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rowCircleImageView);
            if (imageView != null) {
                i2 = R.id.rowNameTextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rowNameTextView);
                if (textView != null) {
                    i2 = R.id.rowValueTextView;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rowValueTextView);
                    if (textView2 != null) {
                        return new ListRowBinding(dividerView, imageView, textView, textView2, constraintLayout);
                    }
                }
            }
            i = i2;
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.rootLayout;
    }
}
