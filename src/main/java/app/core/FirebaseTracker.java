/*
 * Gets the Analytics client in the constructor but waits to read the trial-events switch until
 * isEnabled is first used.
 */
package app.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the Firebase Analytics client that purchase analytics (PurchaseAnalyticsTracker) logs to.
 * isEnabled gates trial purchase events; it is read once from the main preferences (no code in
 * the tree writes the key, so it stays on).
 */
public final class FirebaseTracker {
    public final Context context;
    public final FirebaseAnalytics analytics;
    public final Lazy isEnabled;

    public FirebaseTracker(Context context, AppComponent2 preferences) {
        this.context = context;
        this.analytics = FirebaseAnalytics.getInstance(context);
        // Read once on first access and then cached; Kotlin's default lazy computes it only once,
        // even across threads. If the key is absent, the value is true.
        this.isEnabled = LazyKt.lazy(() -> preferences.preferences.getBoolean("isFirebaseTrialEventsEnabled", true));
    }
}
