/*
 * Declares accessors for the preferences, analytics, network client, Android context and clock
 * dependencies.
 */
package app.core;

import android.content.Context;

public interface AppComponent3 {
    Logger4 getPreferences();

    BitFlagFactory getAnalytics();

    NetworkClient getNetwork();

    Context getContext();

    ClockSource getClock();
}
