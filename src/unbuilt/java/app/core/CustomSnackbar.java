/*
 * Extends MessageBus with the snackbar's context, parent and content layouts, and caches the
 * system accessibility manager found through the parent view's context.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.appsflyer.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class CustomSnackbar extends MessageBus
{
    public static final int[] SNACKBAR_STYLE_ATTRS;
    public final AccessibilityManager accessibilityManager;
    public boolean paused;

    static {
        // Theme attributes for the snackbar's button and text view styles, in that order.
        SNACKBAR_STYLE_ATTRS = new int[] { R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle };
    }

    public CustomSnackbar(final Context context, final ViewGroup viewGroup, final SnackbarContentLayout snackbarContentLayout, final SnackbarContentLayout snackbarContentLayout2) {
        super(context, viewGroup, snackbarContentLayout, snackbarContentLayout2);
        // The service is resolved from the parent ViewGroup's context rather than from the context
        // argument.
        this.accessibilityManager = (AccessibilityManager)viewGroup.getContext().getSystemService("accessibility");
    }
}
