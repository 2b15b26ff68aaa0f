/*
 * Emitter that, for each subscriber, schedules a periodic task that starts after initialDelay and
 * repeats every period. The task's cancel handle is stored in the subscriber's TimerSubscriber.
 */
package app.core;

public final class PeriodicTimer extends Emitter {

    public final long initialDelay;

    public final long period;

    public final Scheduler scheduler;

    public PeriodicTimer(long j, long j2, Scheduler scheduler) {
        this.initialDelay = j;
        this.period = j2;
        this.scheduler = scheduler;
    }

    public final void subscribeActual(Subscriber observer) {
        TimerSubscriber timerObserver = new TimerSubscriber(observer);
        // onSubscribe is called before scheduling, so the subscriber already holds a handle it can
        // dispose before the first tick.
        observer.onSubscribe(timerObserver);
        Scheduler scheduler = this.scheduler;
        // An ImmediateScheduler is bypassed: a new WorkerScheduler becomes the disposable and runs
        // the schedule. Other schedulers return their own disposable from
        // schedulePeriodicallyDirect.
        if (scheduler instanceof ImmediateScheduler) {
            SchedulerWorker worker = new WorkerScheduler();
            DisposableUtils.setDisposable(timerObserver, worker);
            worker.schedulePeriodically(timerObserver, this.initialDelay, this.period);
            return;
        }
        DisposableUtils.setDisposable(timerObserver, scheduler.schedulePeriodicallyDirect(timerObserver, this.initialDelay, this.period));
    }
}
