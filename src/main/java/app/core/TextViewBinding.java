/*
 * View binding whose root is one TextView; bind casts the given view to TextView and wraps it, and
 * reports a null view through Preconditions2.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewBinding implements BindingRoot {
    @NonNull
    public final TextView text_view;

    public TextViewBinding(@NonNull TextView text_view) {
        this.text_view = text_view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return text_view;
    }

    public static TextViewBinding bind(View rootView) {
        if (rootView != null) {
            // A root that is not a TextView throws ClassCastException here.
            return new TextViewBinding((TextView) rootView);
        }
        Preconditions2.fail("rootView");
        return null;
    }
}
