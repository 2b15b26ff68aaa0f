/*
 * Holds an upstream subscription that can be cancelled once; perform atomically takes the
 * subscription out and cancels it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ResourceDisposable extends AtomicReference<Subscription3> implements Action {
    private static final long serialVersionUID = -7650903191002190468L;

    public final Subscriber2 source;

    public ResourceDisposable(Subscriber2 source, Subscription3 subscription) {
        this.source = source;
        lazySet(subscription);
    }

    @Override
    public final void perform() {
        // getAndSet(null) means later or concurrent calls see null, so cancel runs at most once.
        Subscription3 upstream = getAndSet(null);
        if (upstream != null) {
            upstream.cancel(this);
        }
    }
}
