/*
 * Attaches subscribers to the wrapped source according to the scheduler. With ImmediateScheduler
 * the subscriber is attached directly. With any other scheduler it is wrapped in a
 * ScheduledSubscriber that has a fresh worker and the stored buffer size.
 */
package app.core;

public final class ScopedEmitter extends AbstractEmitter {
    public final int bufferSize;
    public final Scheduler scheduler;

    public ScopedEmitter(Emitter emitter, Scheduler scheduler, int i) {
        super(emitter);
        this.scheduler = scheduler;
        this.bufferSize = i;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        Scheduler scheduler = this.scheduler;
        if (scheduler instanceof ImmediateScheduler) {
            this.source.attach(subscriber);
            return;
        }
        this.source.attach(new ScheduledSubscriber(subscriber, scheduler.createWorker(), this.bufferSize));
    }
}
