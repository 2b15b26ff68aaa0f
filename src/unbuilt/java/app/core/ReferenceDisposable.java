/*
 * An action that removes itself from an ObserverGroup at most once. The group is stored as this
 * atomic reference's value, and perform swaps it for null. Only the first perform finds the group
 * and unsubscribes; any later call finds null and does nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceDisposable extends AtomicReference implements Action
{
    private static final long serialVersionUID = -7650903191002190468L;
    public final Observer observer;
    
    public ReferenceDisposable(final Observer observer, final ObserverGroup group) {
        this.observer = observer;
        this.lazySet(group);
    }
    
    @Override
    public final void perform() {
        final ObserverGroup group = (ObserverGroup) this.getAndSet(null);
        if (group != null) {
            group.unsubscribe(this);
        }
    }
}
