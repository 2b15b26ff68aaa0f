/*
 * View binding for a layout whose root is a FrameLayout holding one required TextView. bind looks
 * up the text view under the given root and builds the binding only when it is found.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.engbright.R;

public final class FrameTextBinding implements BindingRoot {
    public final FrameLayout root;
    public final FrameLayout frame;
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public FrameTextBinding(FrameLayout root, FrameLayout frame, TextView textView) {
        this.root = root;
        this.frame = frame;
        this.textView = textView;
    }

    public static FrameTextBinding bind(View view) {
        // The root view is cast directly, so passing a view that is not a FrameLayout throws
        // ClassCastException.
        FrameLayout frameLayout = (FrameLayout) view;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textView);
        if (textView != null) {
            // The same root object fills both the root and frame fields.
            return new FrameTextBinding(frameLayout, frameLayout, textView);
        }
        // The message names the missing child by its resource name, built from R.id.textView.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textView)));
        return null;
    }
}
