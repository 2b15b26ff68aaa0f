/*
 * Counts time spent in the app: each run of this TimerTask reads the tracker's stored millisecond
 * total and writes it back 1000 larger.
 */
package app.core;

import java.util.TimerTask;

/**
 * The time-in-app tick SingleActivityPresenter schedules every second while the app is in front:
 * each run adds one second (in ms) to the stored time in app, which analytics reads in minutes.
 */
public final class TrackerTimerTask extends TimerTask {
    public final TimeInAppTracker tracker;

    public TrackerTimerTask(TimeInAppTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        BooleanPref<Long> timeInApp = tracker.timeInAppPref;
        // A read and then a write: a stored 59000 becomes 60000, and 60 runs add one minute.
        timeInApp.set(timeInApp.get() + 1000L);
    }
}
