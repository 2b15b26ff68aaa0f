package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the process lifecycle (SwitchingProvider case 110): whether the app is in the
 * foreground, once registered with ProcessLifecycleOwner.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public boolean inForeground;

    @Override
    public void onStart(LifecycleOwner owner) {
        inForeground = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        inForeground = false;
    }
}
