/*
 * Forwards configuration changes for a single activity to a layout callback, if one is registered.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class LayoutConfigListener implements ComponentCallbacks {
    public final androidx.window.layout.a tracker;
    public final Activity activity;

    public LayoutConfigListener(androidx.window.layout.a tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // A null configuration throws NullPointerException here.
        newConfig.getClass();
        LayoutChangeCallback callback = tracker.e;
        // When no callback is registered, the change is ignored. Otherwise the callback receives
        // the activity together with a value recomputed for that activity on every change.
        if (callback == null) {
            return;
        }
        Activity activity = this.activity;
        callback.onLayoutChanged(activity, tracker.a(activity));
    }

    @Override
    public final void onLowMemory() {
    }
}
