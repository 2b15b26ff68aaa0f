/*
 * Holds the Throwable that ended a computation, plus a handled flag kept as a volatile int. When
 * the class loads, it looks up that field's memory offset through Unsafe so the flag can be
 * addressed directly. toString shows the runtime class name and the cause.
 */
package app.core;

import java.lang.reflect.Field;

public class CompletedExceptionally {
    /**
     * Computed once in the static block and shared by every instance.
     */
    public static final long HANDLED_OFFSET;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        Class cls = CompletedExceptionally.class;
        long offset;

        try {
            // The string must match the field's declared name exactly; renaming the field without
            // changing it makes class initialization fail.
            Field field = cls.getDeclaredField("_handled$volatile");
            offset = unnamed.UnsafeAccess.UNSAFE.objectFieldOffset(field);
        } catch (Throwable th) {
            // Any lookup failure is rethrown unchanged, so the class fails to initialize.
            throw rethrow(th);
        }
        HANDLED_OFFSET = offset;
    }

    public CompletedExceptionally(Throwable th, boolean z) {
        this.cause = th;
        // The boolean is stored as 1 or 0 because the Unsafe offset above addresses an int field.
        this._handled$volatile = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        Class<?> clazz = getClass();
        // getClass gives the runtime class, so a subclass prints its own name, for example
        // "CompletedExceptionally[java.io.IOException: x]".
        StringBuilder sb = new StringBuilder(clazz.getSimpleName());
        sb.append('[');
        sb.append(this.cause);
        sb.append(']');
        return sb.toString();
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
