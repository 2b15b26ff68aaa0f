package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * The process lifecycle observer the component provides (SwitchingProvider case 110); nothing
 * registers it with ProcessLifecycleOwner.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
}
