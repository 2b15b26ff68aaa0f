package app.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the Firebase Analytics client that purchase analytics (PurchaseAnalyticsTracker) logs to.
 */
public final class FirebaseTracker {
    public final Context context;
    public final FirebaseAnalytics analytics;

    public FirebaseTracker(Context context) {
        this.context = context;
        this.analytics = FirebaseAnalytics.getInstance(context);
    }
}
