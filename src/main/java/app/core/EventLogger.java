/*
 * Sends each analytics event to two trackers. log reads the event's key and params, writes them to
 * AppLogger2, and then passes them to each tracker through send. send skips a tracker whose
 * event-name set lacks the key. Runtime failures are recorded in Crashlytics and never reach the
 * caller.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

/**
 * Sends each logged event to the trackers that list its name: Amplitude (AnalyticsTrackerImpl)
 * and AppsFlyer. A tracker that fails is reported to Crashlytics and the others still get the
 * event.
 */
public final class EventLogger {
    public final AnalyticsTracker analyticsTracker;
    public final AnalyticsTracker appsFlyerTracker;
    public final FirebaseCrashlytics crashlytics;

    public EventLogger(AnalyticsTracker analyticsTracker, AnalyticsTracker appsFlyerTracker, FirebaseCrashlytics crashlytics) {
        this.analyticsTracker = analyticsTracker;
        this.appsFlyerTracker = appsFlyerTracker;
        this.crashlytics = crashlytics;
    }

    public final void log(AnalyticsEvent event) {
        String key = event.eventKind.getKey();
        Map params = event.getParams();
        AppLogger2.INSTANCE.log("[ANALYTICS] " + key + " " + params);
        send(this.analyticsTracker, key, params);
        send(this.appsFlyerTracker, key, params);
    }

    public final void logEvent(AnalyticsEvent event) {
        log(event);
    }

    /**
     * Sets user properties (e.g. "onboarding_test_result", "ai_chat_unique") on each tracker.
     */
    public final void log(Map properties) {
        AppLogger2.INSTANCE.log("[ANALYTICS] user properties " + properties);
        // Both property updates share one try block, so an exception from analyticsTracker skips
        // appsFlyerTracker's update, and the exception is then recorded.
        try {
            this.analyticsTracker.sendUserProperties(properties);
            this.appsFlyerTracker.sendUserProperties(properties);
        } catch (RuntimeException e) {
            this.crashlytics.recordException(e);
        }
    }

    public final void logMap(Map properties) {
        log(properties);
    }

    /**
     * Access was granted after the trial offer: reports the successful activation
     * ("welcome_activation_successful"), which no screen logs on its own.
     */
    public final void trackAccess() {
        // An empty anonymous AnalyticsEvent wraps ThankYouForSubscribeShown. Sending it through
        // log applies the same logging and per-tracker name filter as any other event.
        log(new AnalyticsEvent(OnboardingAnalyticsEvent.ThankYouForSubscribeShown) {
        });
    }

    private void send(AnalyticsTracker tracker, String key, Map params) {
        // For example, a key that only analyticsTracker lists reaches that tracker alone, and
        // appsFlyerTracker returns here.
        if (!tracker.getEventNames().contains(key)) {
            return;
        }
        try {
            // Only RuntimeException is caught; an Error still propagates to the caller.
            tracker.trackEvent(key, params);
        } catch (RuntimeException e) {
            this.crashlytics.recordException(e);
        }
    }
}
