/*
 * Set-change observer that forwards to a MainThreadNotifier it holds only weakly; once that
 * notifier has been collected, the observer removes itself from its ListenerRegistry2 and updates
 * the registry's table counts.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakDelegatingObserver extends SetListener {
    /**
     * Held weakly, so this observer does not keep the notifier alive; the referent is used as a
     * SetListener.
     */
    public final WeakReference delegateRef;
    public final ListenerRegistry2 owner;

    public WeakDelegatingObserver(ListenerRegistry2 listenerRegistry2, MainThreadNotifier mainThreadNotifier) {
        super(mainThreadNotifier.tables);
        this.owner = listenerRegistry2;
        this.delegateRef = new WeakReference(mainThreadNotifier);
    }

    @Override
    public final void onChanged(Set set) {
        set.getClass();
        SetListener setListener = (SetListener) this.delegateRef.get();
        if (setListener == null) {
            // The delegate was collected, so this observer unregisters itself.
            ListenerRegistry2 listenerRegistry2 = this.owner;
            // Only the map removal runs under the lock; the counter update and the task launch run
            // after unlocking.
            ReentrantLock reentrantLock = listenerRegistry2.lock;
            reentrantLock.lock();
            ListenerEntry listenerEntry;
            try {
                listenerEntry = (ListenerEntry) listenerRegistry2.listeners.remove(this);
            } finally {
                reentrantLock.unlock();
            }
            // A null entry means the observer was already removed, so later calls after collection
            // change no counts.
            if (listenerEntry != null) {
                StateMachineOwner stateMachineOwner = listenerRegistry2.tracker;
                int[] tableIds = listenerEntry.tableIds;
                stateMachineOwner.getClass();
                tableIds.getClass();
                // A ListenerTask is launched only when onRemoved reports true for these table ids.
                if (stateMachineOwner.tableCounter.onRemoved(tableIds)) {
                    TaskRunner.launch(new ListenerTask(listenerRegistry2, null, 1));
                }
            }
            return;
        }
        setListener.onChanged(set);
    }
}
