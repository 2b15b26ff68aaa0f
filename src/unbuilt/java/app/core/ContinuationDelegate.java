/*
 * Wraps a cancellable continuation on behalf of a LockKey. Most members forward straight to the
 * wrapped continuation. The two resume paths also clear the lock's owner through OWNER_UPDATER,
 * and they replace the caller's callback with a CancelCallback tied to this lock and this
 * delegate.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ContinuationDelegate implements CancellableTask, SegmentWaiter {
    public final CancellableTaskImpl continuation;
    public final LockKey job;

    public ContinuationDelegate(LockKey job, CancellableTaskImpl continuation) {
        this.job = job;
        this.continuation = continuation;
    }

    @Override
    public final boolean isActive() {
        // Active exactly while the wrapped continuation's state is a ProgressMarker.
        return this.continuation.getState() instanceof ProgressMarker;
    }

    @Override
    public final void invokeOnCancellation(SegmentBase segmentBase, int i) {
        this.continuation.invokeOnCancellation(segmentBase, i);
    }

    @Override
    public final void resume(Object obj, Function1 function1) {
        // The value must be Unit; anything else throws ClassCastException.
        Unit unit = (Unit) obj;
        AtomicReferenceFieldUpdater ownerUpdater = LockKey.OWNER_UPDATER;
        LockKey job = this.job;
        // The lock owner is cleared before the wrapped continuation resumes.
        ownerUpdater.set(job, null);
        // The function1 argument is ignored; selector 0 tells this callback apart from the one
        // tryResume builds with 1.
        CancelCallback callback = new CancelCallback(job, this, 0);
        this.continuation.resume(unit, callback);
    }

    @Override
    public final TaggedDispatcher tryResume(Object obj, Function1 function1) {
        Unit unit = (Unit) obj;
        LockKey lockKey = this.job;
        CancelCallback callback = new CancelCallback(lockKey, this, 1);
        TaggedDispatcher token = this.continuation.tryResume(unit, callback);
        // Unlike resume, the owner is cleared only after a successful tryResume, which a non-null
        // token signals.
        if (token != null) {
            LockKey.OWNER_UPDATER.set(lockKey, null);
        }
        return token;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final boolean isCompleted() {
        return this.continuation.isCompleted();
    }

    @Override
    public final void completeResume(Object obj) {
        this.continuation.completeResume(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
