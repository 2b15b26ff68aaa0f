/*
 * A platform Dialog built with the theme resource id it is given.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;

public final class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
