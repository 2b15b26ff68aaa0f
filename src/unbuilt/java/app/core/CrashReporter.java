/*
 * When crash reporting is enabled, records each object involved in a crash in a weakly held set
 * and, if SdkStatus allows, collects the error and saves a CrashShield report.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class CrashReporter {

    /**
     * Weak keys mean a recorded object can still be garbage-collected; the set itself is not
     * synchronised.
     */
    public static final Set retainedObjects = Collections.newSetFromMap(new WeakHashMap<>());
    public static boolean enabled;

    public static final void reportCrash(Object target, Throwable error) {
        // A null target throws even when reporting is disabled.
        target.getClass();
        if (enabled) {
            CrashReporter.retainedObjects.add(target);
            SdkSettings reporter = SdkSettings.INSTANCE;
            // The report is saved only after the error has been collected.
            if (SdkStatus.isEnabled()) {
                ExceptionCollector.collect(error);
                InstrumentReport.create(error, ReportType.CrashShield).save();
            }
        }

    }
}
