/*
 * Delivers values to one downstream Subscriber, with the first emit deciding under a lock whether
 * to deliver at once or queue. While queued is set, values go into a chunked ValueQueue; otherwise
 * pending is raised and emitted latched. test routes each value to onNext, onComplete or onError,
 * and perform cancels once and removes this from its parent.
 */
package app.core;

public final class BufferedSubscriber2 implements Action, Lockable {
    public final Subscriber downstream;
    public final ParentDispatcher parent;
    public volatile boolean cancelled;
    public long lastIndex;
    public ValueQueue queue;
    public boolean emitted;
    public boolean pending;
    public boolean queued;

    public BufferedSubscriber2(Subscriber downstream, ParentDispatcher parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    public final void emit(long index, Object value) {
        if (cancelled) {
            return;
        }
        if (!emitted) {
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                // A value whose index equals lastIndex is dropped.
                if (lastIndex == index) {
                    return;
                }
                if (queued) {
                    ValueQueue q = queue;
                    int offset = 0;
                    if (q == null) {
                        q = new ValueQueue((byte) 0, 2);
                        queue = q;
                    }
                    // A full chunk links to the next one through its last slot.
                    int current = q.offset;
                    // A chunk holds four values plus a link slot; example: a fifth value finds
                    // offset 4, links a new 5-slot array, lands at index 0 and leaves offset 1.
                    if (current == 4) {
                        Object[] next = new Object[5];
                        ((Object[]) q.tail)[4] = next;
                        q.tail = next;
                    } else {
                        offset = current;
                    }
                    ((Object[]) q.tail)[offset] = value;
                    q.offset = offset + 1;
                    return;
                }
                pending = true;
            }
            // Once latched, later emits skip the lock and go straight to test.
            emitted = true;
        }
        test(value);
    }

    @Override
    public final void perform() {
        if (!cancelled) {
            cancelled = true;
            parent.remove(this);
        }
    }

    @Override
    public final boolean test(Object value) {
        if (cancelled) {
            return true;
        }
        Object localValue = value;
        Subscriber d = downstream;
        if (localValue == CompleteSignal.COMPLETE) {
            d.onComplete();
        } else if (localValue instanceof ErrorNotification) {
            d.onError(((ErrorNotification) localValue).error);
        } else {
            d.onNext(localValue);
            // Returns false only for ordinary values; true means terminal signal or cancelled.
            return false;
        }
        return true;
    }
}
