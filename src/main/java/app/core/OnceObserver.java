package app.core;

import androidx.lifecycle.Observer;


/** Wraps an observer of an EventChannel so that it gets each sent value once. */
public final class OnceObserver implements Observer {
    public final EventChannel channel;
    public final Observer observer;

    public OnceObserver(EventChannel channel, Observer observer) {
        this.channel = channel;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object t) {
        // forwards only while the pending flag is set, then clears it
        if (this.channel.pending.compareAndSet(true, false)) {
            this.observer.onChanged(t);
        }
    }
}
