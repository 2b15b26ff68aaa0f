/*
 * Binds a FrameLayout root that holds one required TextView. It looks the child up by ID and
 * reports the child's resource name when it is missing.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.engbright.R;

public final class TextOnlyBinding implements BindingRoot {

    public final FrameLayout rootView;

    public final TextView textView;

    public TextOnlyBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TextOnlyBinding bind(View rootView) {
        int id;
        // A missing TextView breaks out of this block and skips the return, with id left on the
        // failed lookup.
        missingId: {
            id = R.id.textView;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textView);
            if (textView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new TextOnlyBinding((FrameLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure goes through Preconditions2.fail; null is returned only if that call comes
        // back normally.
        Preconditions2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

}
