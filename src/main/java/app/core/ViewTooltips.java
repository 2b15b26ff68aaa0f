/*
 * Sets a view's tooltip text through View.setTooltipText.
 */
package app.core;

import android.view.View;

public abstract class ViewTooltips {
    public static void setTooltip(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }
}
