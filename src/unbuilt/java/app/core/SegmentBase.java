/*
 * Linked segment whose single int packs two counts: the pointer count in the upper 16 bits,
 * changed in steps of 65536, and a cleaned-slot count in the lower bits. The segment counts as
 * closed once the whole value equals getWeight, meaning no pointers and every slot cleaned, and a
 * next segment exists. tryAcquire refuses closed segments, and release removes the segment when
 * its count reaches the weight.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public abstract class SegmentBase extends LinkedNode implements ProgressMarker {
    private volatile int cleanedAndPointers$volatile;

    /**
     * The updater and the Unsafe offset both act on the same volatile field, so their atomic
     * updates combine.
     */
    public static final AtomicIntegerFieldUpdater pointersUpdater = AtomicIntegerFieldUpdater.newUpdater(SegmentBase.class, "cleanedAndPointers$volatile");
    public static final long offset;
    public final long index;

    public abstract int getWeight();

    public abstract void onEmission(int slot, CoroutineContext context);

    static {
        try {
            offset = unnamed.UnsafeAccess.unsafe.objectFieldOffset(SegmentBase.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SegmentBase(long index, SegmentBase prev, int pointers) {
        super(prev);
        this.index = index;
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    @Override
    public final boolean checkClosed() {
        return unnamed.UnsafeAccess.unsafe.getIntVolatile(this, offset) == getWeight() && getNext() != null;
    }

    public final boolean releasePointer() {
        // Example: weight 4, one pointer and four cleaned slots give 65540; dropping the pointer
        // leaves 4, so the result is true if a next segment exists.
        return pointersUpdater.addAndGet(this, -65536) == getWeight() && getNext() != null;
    }

    public final void release() {
        if (pointersUpdater.incrementAndGet(this) == getWeight()) {
            remove();
        }
    }

    public final boolean tryAcquire() {
        int current;
        Unsafe unsafe = unnamed.UnsafeAccess.unsafe;
        long fieldOffset = offset;
        do {
            current = unsafe.getIntVolatile(this, fieldOffset);
            if (current == getWeight() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, fieldOffset, current, current + 65536));
        return true;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
