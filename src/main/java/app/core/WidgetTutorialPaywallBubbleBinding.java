/*
 * Gives the paywall tutorial bubble typed access to its two text views. bind requires both of them
 * and a FrameLayout root.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for widget_tutorial_paywall_bubble: the bubble's text and its shifted background copy. */
public final class WidgetTutorialPaywallBubbleBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final TextView background;
    public final TextView text;

    private WidgetTutorialPaywallBubbleBinding(FrameLayout rootView, TextView background, TextView text) {
        this.rootView = rootView;
        this.background = background;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WidgetTutorialPaywallBubbleBinding bind(View rootView) {
        // background is checked first, so when both views are missing the message names background
        // and text is never looked up.
        int id = R.id.background;
        TextView background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new WidgetTutorialPaywallBubbleBinding((FrameLayout) rootView, background, text);
            }
        }
        // getResourceName turns the last id tried into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
