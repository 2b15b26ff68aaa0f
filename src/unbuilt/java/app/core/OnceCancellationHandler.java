/*
 * Forwards a cancellation to its delegate at most once, using an atomic swap on a volatile int
 * flag whose field offset is found once when the class loads.
 */
package app.core;

/**
 * Only emits the first cancellation.
 */
public final class OnceCancellationHandler extends BaseState {
    private volatile int _invoked$volatile;
    public static final long VALUE_OFFSET;

    static {
        try {
            VALUE_OFFSET = unnamed.UnsafeAccess.unsafe.objectFieldOffset(OnceCancellationHandler.class.getDeclaredField("_invoked$volatile"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final CancellationCallback delegate;

    public OnceCancellationHandler(CancellationCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancelled(Throwable throwable) {
        // Only the caller that moves the flag from 0 to 1 reaches the delegate; later or
        // concurrent calls return without effect, and the flag never resets.
        if (unnamed.UnsafeAccess.unsafe.compareAndSwapInt(this, VALUE_OFFSET, 0, 1)) {
            this.delegate.onCancelled(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
