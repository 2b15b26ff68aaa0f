/*
 * Schedules the command to repeat on the executor's scheduledExecutor, wrapped in a
 * ScheduledRunnable with the app helper, and returns the ScheduledFuture that can cancel it. The
 * mode picks fixed-rate or fixed-delay timing.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RepeatingSchedule implements ScheduleStrategy {

    public final int mode;
    public final SchedulerExecutor executor;
    public final Runnable command;
    public final long initialDelay, period;
    public final TimeUnit unit;

    public RepeatingSchedule(SchedulerExecutor executor, Runnable command,  long initialDelay, long period, TimeUnit unit, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.command = command;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(AppHelper appHelper) {
        int mode = this.mode;
        Runnable command = this.command;
        SchedulerExecutor executor = this.executor;

        // Mode 0 starts a run every period, counted from the first start; any other mode waits a
        // period after each run ends. With a 10s period and 3s runs, starts fall at 0, 10, 20
        // against 0, 13, 26.
        switch (mode) {
            case 0:
                return executor.scheduledExecutor.scheduleAtFixedRate(new ScheduledRunnable(executor, command, appHelper, 0), initialDelay, period, unit);
            default:
                return executor.scheduledExecutor.scheduleWithFixedDelay(new ScheduledRunnable(executor, command, appHelper, 2), initialDelay, period, unit);
        }
    }

}
