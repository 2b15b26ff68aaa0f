/*
 * Collects Function0 actions and runs all of them, in list order, under a lock when
 * drainPendingActions marks the queue ready.
 */
package app.core;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionQueue {

    public boolean isReady;
    public final Object lock;
    public final ArrayList pendingActions;

    public DeferredActionQueue(TrainingEvent trainingEvent, EventScope scope) {
        // getClass() on trainingEvent throws NullPointerException when it is null.
        trainingEvent.getClass();
        this.lock = new Object();
        this.pendingActions = new ArrayList<>();
    }

    public final void drainPendingActions() {
        synchronized (this.lock) {
            this.isReady = true;
            // Actions run while the lock is held, so no other thread can enter a block
            // synchronized on lock until every action returns.
            for (Function0 pendingAction : (ArrayList<Function0>) this.pendingActions) {
                pendingAction.invoke();
            }
            // Cleared after running, so each queued action is invoked at most once per drain.
            this.pendingActions.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
