/*
 * Wraps the application Context so the component can hand it out; provideContext always returns
 * the instance given to the constructor.
 */
package app.core;

import android.content.Context;

/**
 * The component's application-context module: what Hilt's ApplicationContextModule holds, with
 * provideContext() open to the component's SwitchingProvider (Hilt keeps its own package-private).
 */
public final class AppConfig {
    public final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
