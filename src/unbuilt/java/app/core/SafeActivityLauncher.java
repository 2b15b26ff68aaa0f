/*
 * Dialog click listener that starts an activity through a subclass's launch(); instances come from
 * the forActivity and forFragment factories.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

public abstract class SafeActivityLauncher implements DialogInterface.OnClickListener {
    /**
     * Wraps the activity, intent and request code in an ActivityIntentLauncher.
     */
    public static SafeActivityLauncher forActivity(Activity activity, Intent intent, int i) {
        return new ActivityIntentLauncher(activity, intent, i);
    }

    public static SafeActivityLauncher forFragment(HostFragment fragment, Intent intent, int requestCode) {
        return new FragmentIntentLauncher(intent, fragment);
    }

    public abstract void launch();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // ActivityNotFoundException is swallowed, other exceptions propagate, and the dialog is
        // dismissed in every case.
        try {
            launch();
        } catch (ActivityNotFoundException unused) {
            if (Build.FINGERPRINT.contains("generic")) {
            }
        } finally {
            dialogInterface.dismiss();
        }
    }
}
