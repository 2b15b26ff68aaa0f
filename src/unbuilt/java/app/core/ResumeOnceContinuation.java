/*
 * A scoped coroutine that allows a single resume decision, held in an int field that is updated
 * atomically through Unsafe. If the decision is still 0, decide swaps it to 2 and returns without
 * dispatching. If it is 1, decide resumes the intercepted continuation with the value as a result.
 * Any other state fails with "Already resumed".
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public final class ResumeOnceContinuation extends ScopedCoroutine {
    public static final long decisionOffset;
    // Looked up by name for the Unsafe field offset below.
    private volatile int _decision$volatile;

    static {
        try {
            // The offset is looked up by field name, so renaming the field breaks class
            // initialisation. A lookup failure is rethrown unchecked.
            decisionOffset = unnamed.UnsafeHolder.unsafe.objectFieldOffset(ResumeOnceContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void resume(Object obj) {
        decide(obj);
    }

    @Override
    public final void decide(Object obj) {
        Unsafe unsafe;
        long offset;
        do {
            unsafe = unnamed.UnsafeHolder.unsafe;
            offset = decisionOffset;
            int intVolatile = unsafe.getIntVolatile(this, offset);
            if (intVolatile != 0) {
                if (intVolatile == 1) {
                    SuspendContinuation intercepted = Intercepts.intercepted(continuation);
                    Dispatching.resumeWith(Results.toResult(obj), intercepted);
                    return;
                }
                Preconditions2.failState("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    public ResumeOnceContinuation(CoroutineContext coroutineContext, SuspendContinuation continuation) {
        super(coroutineContext, continuation);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
