/*
 * Holds the app context and the three trackers that send analytics. trackAbGroup sends the group
 * through tracker alone. daysFromInstall computes the install age from the package manager when
 * its Single is subscribed.
 */
package app.core;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * The analytics destinations in one place: AppsFlyer, Firebase and Amplitude (tracker).
 */
public final class AnalyticsServices {
    public final Context context;
    public final AppsFlyerTracker appsFlyerTracker;
    public final FirebaseTracker firebaseTracker;
    public final AnalyticsTrackerImpl tracker;

    public AnalyticsServices(Context context, AppsFlyerTracker appsFlyerTracker, FirebaseTracker firebaseTracker, AnalyticsTrackerImpl tracker) {
        this.context = context;
        this.appsFlyerTracker = appsFlyerTracker;
        this.firebaseTracker = firebaseTracker;
        this.tracker = tracker;
    }

    /**
     * Sends the user's A/B group as a user property, under UserProperties' name for it,
     * abGroupId.
     */
    public final void trackAbGroup(int group) {
        // The map has the single entry abGroupId to the group number.
        this.tracker.sendUserProperties(MapsKt.mapOf(new Pair<>("abGroupId", group)));
    }

    /**
     * Whole days since the app was first installed (the package's firstInstallTime), the "day" that
     * purchase events carry; read when subscribed.
     */
    public final Single<Integer> daysFromInstall() {
        return Single.fromCallable(() -> {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // The difference is clamped at zero for a clock set before install and truncated to
            // whole days: 36 hours give 1 and 23 hours give 0. A failure to read the package info
            // becomes the Single's error.
            return (int) TimeUnit.MILLISECONDS.toDays(Math.max(0L, System.currentTimeMillis() - installed));
        });
    }
}
