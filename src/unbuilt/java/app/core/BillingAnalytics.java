/*
 * Decides whether a purchase-analytics SDK can be used. Each step first checks
 * CrashReporter.crashingObjects for its class and returns false if the class is listed. Any
 * Throwable is reported through CrashReporter.reportCrash and turned into false, never propagated.
 * PURCHASE_EVENT_NAMES holds the three purchase-related event names as a set.
 */
package app.core;

import android.content.Context;

import java.util.Set;

public final class BillingAnalytics {
    public static final BillingAnalytics INSTANCE = new BillingAnalytics();
    public static final Set PURCHASE_EVENT_NAMES = ArrayUtils.toSet(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isSdkAvailable() {
        Set crashingObjects = CrashReporter.crashingObjects;
        boolean result = false;
        if (crashingObjects.contains(BillingAnalytics.class)) {
            return false;
        }
        try {
            // The check goes on only when ContextHolder.verify fails for the current context and
            // EnvironmentCheck is not disabled; in every other case result stays false.
            if (!ContextHolder.verify(ContextHolder.getContext()) && !EnvironmentCheck.isDisabled()) {
                ValueMapper instance = ValueMapper.INSTANCE;
                boolean available;
                if (!crashingObjects.contains(ValueMapper.class)) {
                    try {
                        // cached after the first lookup
                        Boolean cached = ValueMapper.cachedAvailability;
                        // A null cache means no lookup has happened yet. After the first lookup,
                        // the stored true or false is returned without calling the loader again.
                        if (cached == null) {
                            Context context = ContextHolder.getContext();
                            // The SDK counts as available exactly when the loader returns a
                            // non-null value for the app context.
                            cached = ValueMapper.loader.load(context) != null;
                            ValueMapper.cachedAvailability = cached;
                        }
                        available = cached;
                    } catch (Throwable th) {
                        CrashReporter.reportCrash(ValueMapper.class, th);
                        available = false;
                    }
                } else {
                    available = false;
                }
                // Here result simply equals available; the inner catch reports failures charged to
                // ValueMapper, and the outer one reports those charged to BillingAnalytics.
                if (available) {
                    result = true;
                }
            }
            return result;
        } catch (Throwable th) {
            CrashReporter.reportCrash(BillingAnalytics.class, th);
            return false;
        }
    }
}
