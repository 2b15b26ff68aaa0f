package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceObserver implements ChangeObserver {
    public final EventChannel channel;
    public final ChangeObserver observer;

    public OnceObserver(EventChannel channel, ChangeObserver observer) {
        this.channel = channel;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object t) {
        // forwards only while the pending flag is set, then clears it
        if (((AtomicBoolean) this.channel.pending).compareAndSet(true, false)) {
            this.observer.onChanged(t);
        }
    }
}
