/*
 * Holds a boolean preference that the constructor fetches from the app component, plus a timer
 * field that the constructor leaves null.
 */
package app.core;

import java.util.Timer;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/** Holds the time-in-app preference and a timer. */
public final class TimeInAppTracker {

    public static final KProperty[] delegates = new KProperty[1];

    static {
        // Registers the reflective description of a timeInApp property whose getter,
        // getTimeInApp(), returns a long.
        delegates[0] = Reflection.property1(
                new PropertyReference1Impl(TimeInAppTracker.class, "timeInApp", "getTimeInApp()J", 0));
    }

    public final BooleanPref timeInAppPref;

    public Timer timer;

    public TimeInAppTracker(AppComponent2 appComponent) {
        this.timeInAppPref = appComponent.timeInLearningPref();
    }
}
