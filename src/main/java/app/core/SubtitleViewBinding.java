/*
 * Binds a FrameLayout root holding a single subtitle text view. bind finds the child by id and
 * wraps both views, or reports the missing id by its resource name.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.engbright.R;

public final class SubtitleViewBinding implements BindingRoot {

    public final FrameLayout rootView;
    public final TextView subTitleTextView;

    public SubtitleViewBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.subTitleTextView = textView;
    }

    public static SubtitleViewBinding bind(View view) {
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subTitleTextView);
        if (textView != null) {
            // Casts the root to FrameLayout, so a root of any other type throws
            // ClassCastException.
            return new SubtitleViewBinding((FrameLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(R.id.subTitleTextView);
        Preconditions2.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
