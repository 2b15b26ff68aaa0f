/*
 * Subscribes a source for an observer in one of two ways chosen by mode: mode 0 wraps the observer
 * in a FutureObserver with the scheduler, and any other mode schedules a wrapper holding the
 * observer and source on the scheduler.
 */
package app.core;

public final class Observable3 extends Observable2 {
    public final Observable2 source;
    public final Scheduler scheduler;
    public final int mode;

    public Observable3(final Observable2 source, final Scheduler scheduler, final int mode) {
        this.mode = mode;
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(final Observer observer) {
        switch (this.mode) {
            default: {
                final ObserverWrapper observerWrapper = new ObserverWrapper(observer, this.source);
                // onSubscribe is called before scheduling, and the scheduled task's handle is then
                // placed in the wrapper's upstream slot.
                observer.onSubscribe(observerWrapper);
                final Action scheduleDirect = this.scheduler.scheduleDirect(observerWrapper);
                DisposableUtils.replace(observerWrapper.upstream, scheduleDirect);
                return;
            }
            case 0: {
                this.source.subscribeObserver(new FutureObserver(observer, this.scheduler));
                return;
            }
        }
    }
}
