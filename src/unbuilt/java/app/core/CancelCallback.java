/*
 * Kotlin one-argument callback that releases a LockKey when invoked; the Throwable it receives
 * does not change what it does.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelCallback extends FunctionBase implements Function1 {
    public final int action;
    public final LockKey lock;

    public CancelCallback(LockKey lockKey, ContinuationDelegate continuationDelegate, int i) {
        super(1);
        this.action = i;
        this.lock = lockKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        int i = this.action;
        LockKey lockKey = this.lock;
        // Action 0 only unlocks. Any other value first clears the lock's owner through
        // OWNER_UPDATER, so unlock then runs with no owner recorded.
        switch (i) {
            case 0:
                lockKey.unlock(null);
                return Unit.INSTANCE;
            default:
                LockKey.OWNER_UPDATER.set(lockKey, null);
                lockKey.unlock(null);
                return Unit.INSTANCE;
        }
    }
}
