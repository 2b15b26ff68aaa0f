/*
 * Holds the message view and button of the icon-info bottom sheet, looked up once when bind wraps
 * an inflated root.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engbright.R;

/** View binding for bottom_sheet_icon_info: the message and the button. */
public final class BottomSheetIconInfoBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView messageTextView;
    public final Button button;

    private BottomSheetIconInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an absent id, so a layout without these views gives null
        // fields, not an exception.
        this.messageTextView = rootView.findViewById(R.id.messageTextView);
        this.button = rootView.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomSheetIconInfoBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new BottomSheetIconInfoBinding((LinearLayout) rootView);
    }
}
