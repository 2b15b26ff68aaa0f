/*
 * Wraps the change-list dialog's inflated root and looks up its title, subtitle and two buttons
 * once, in the constructor.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engbright.R;

/** View binding for dialog_change_word_list: the change-list sheet's texts and buttons. */
public final class ChangeWordListBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView proceedButton;
    public final TextView laterButton;

    private ChangeWordListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Found with findViewById, so an id missing from the layout leaves its field null instead
        // of failing in bind.
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        this.proceedButton = rootView.findViewById(R.id.proceedButton);
        this.laterButton = rootView.findViewById(R.id.laterButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeWordListBinding bind(View rootView) {
        // Throws ClassCastException when the root is not a LinearLayout.
        return new ChangeWordListBinding((LinearLayout) rootView);
    }
}
