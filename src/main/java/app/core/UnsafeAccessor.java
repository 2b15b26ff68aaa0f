/*
 * Base class holding a sun.misc.Unsafe instance for subclasses that read and write primitive
 * fields by memory offset. Each abstract method works on a boolean, byte, float or double at an
 * offset in a target object. Getters and readers take the offset first and the target second,
 * while putters, writers and storers take the target, then the offset, then the value.
 * Implementations must keep to those argument orders, since the offset and target have different
 * types and a swapped call will not compile against these signatures.
 */
package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(long offset, Object target);

    public abstract byte getByte(long offset, Object target);

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double readDouble(long offset, Object target);

    public abstract void writeByte(Object target, long offset, byte value);

    public abstract void writeDouble(Object target, long offset, double value);

    public abstract void writeFloat(Object target, long offset, float value);

    public abstract void writeBoolean(Object target, long offset, boolean value);

    public abstract float readFloat(long offset, Object target);

    public abstract void storeBoolean(Object target, long offset, boolean value);

    public abstract boolean readBoolean(long offset, Object target);

    public abstract void storeDouble(Object target, long offset, double value);

    public abstract void storeFloat(Object target, long offset, float value);

    public abstract boolean loadBoolean(long offset, Object target);
}
