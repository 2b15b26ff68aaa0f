/*
 * Gives a progress word-list row typed access to its views. bind wraps a row that is already
 * inflated, so inflating it is up to the caller.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engbright.R;

/** View binding for widget_progress_words_row: a word list's circle, name, count and divider. */
public final class WidgetProgressWordsRowBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView name;
    public final TextView value;
    public final View divider;

    private WidgetProgressWordsRowBinding(LinearLayout rootView, ImageView icon, TextView name, TextView value, View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.value = value;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetProgressWordsRowBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. The children come from plain
        // findViewById without a check, so an id missing from the layout leaves its field null.
        return new WidgetProgressWordsRowBinding((LinearLayout) rootView, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.name),
                rootView.findViewById(R.id.value), rootView.findViewById(R.id.divider));
    }
}
