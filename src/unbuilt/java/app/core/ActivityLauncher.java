/*
 * Starts the stored Intent for a result through the host, always with request code 2.
 */
package app.core;

import android.content.Intent;

public final class ActivityLauncher extends SafeActivityLauncher {
    public final ResultHost activity;
    public final Intent intent;

    public ActivityLauncher(Intent intent, ResultHost resultHost) {
        this.intent = intent;
        this.activity = resultHost;
    }

    @Override
    public final void launch() {
        Intent intent = this.intent;
        // With a null intent, launch does nothing.
        if (intent != null) {
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
