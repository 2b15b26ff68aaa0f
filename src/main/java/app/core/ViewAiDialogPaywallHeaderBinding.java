/*
 * Wraps an already inflated view_ai_dialog_paywall_header tree in typed references. There is no
 * inflate method, so callers must pass bind a view built elsewhere.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

/** View binding for view_ai_dialog_paywall_header: the title, the three tiles and the close icon. */
public final class ViewAiDialogPaywallHeaderBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView title;
    public final TextView tile1;
    public final TextView tile2;
    public final TextView tile3;
    public final ImageView close;

    /**
     * The root is cast to ConstraintLayout, and each child is found by requireViewById, which
     * throws IllegalArgumentException on an absent id, so no field is ever null.
     */
    private ViewAiDialogPaywallHeaderBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.title = rootView.requireViewById(R.id.title);
        this.tile1 = rootView.requireViewById(R.id.tile1);
        this.tile2 = rootView.requireViewById(R.id.tile2);
        this.tile3 = rootView.requireViewById(R.id.tile3);
        this.close = rootView.requireViewById(R.id.close);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewAiDialogPaywallHeaderBinding bind(View rootView) {
        return new ViewAiDialogPaywallHeaderBinding(rootView);
    }
}
