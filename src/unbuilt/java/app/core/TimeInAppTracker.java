package app.core;

import java.util.Timer;

/** Holds the time-in-app preference and a timer. */
public final class TimeInAppTracker {

    /**
     * Single delegated property for the time-in-app value, read through a getter returning a long.
     */
    public static final KProperty[] delegates = new KProperty[1];

    static {
        delegates[0] = Reflection.factory.property(
                new NoReceiverProperty(TimeInAppTracker.class, "timeInApp", "getTimeInApp()J", 0));
    }

    /**
     * Taken from the app component when the tracker is built.
     */
    public final BooleanPref timeInAppState;

    /**
     * Null until something assigns a timer.
     */
    public Timer timer;

    public TimeInAppTracker(AppComponent2 appComponent) {
        this.timeInAppState = appComponent.timeInAppPref();
    }
}
