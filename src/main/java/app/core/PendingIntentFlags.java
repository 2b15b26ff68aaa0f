/*
 * Holds the PendingIntent mutability flag: FLAG_MUTABLE on API 31 and later, otherwise 0.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int pendingIntentMutableFlag;

    static {
        pendingIntentMutableFlag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
