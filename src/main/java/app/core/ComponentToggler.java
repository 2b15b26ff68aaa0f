/*
 * Switches an app component, named by its class, on or off through the package manager, and
 * catches any exception from the read or the write without rethrowing it.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class ComponentToggler {
    static {
        androidx.work.Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class cls, boolean enabled) {
        try {
            String name = cls.getName();
            PackageManager packageManager = context.getPackageManager();
            int componentEnabledSetting = packageManager.getComponentEnabledSetting(new ComponentName(context, name));
            // The current state counts as enabled only when it is exactly 1, so a component in the
            // default state 0 still gets an explicit write when enabling; for example, 0 with
            // enabled true writes 1.
            if (enabled != (componentEnabledSetting != 0 && componentEnabledSetting == 1)) {
                // state 1 = enabled, 2 = disabled; flag 1 = don't kill the app
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
                androidx.work.Logger.get();
            } else {
                androidx.work.Logger.get();
            }
        } catch (Exception e) {
            androidx.work.Logger.get();
        }
    }
}
