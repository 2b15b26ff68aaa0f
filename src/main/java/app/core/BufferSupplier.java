/*
 * Supplies a new 8192-element buffer on each call: a byte array when kind is 0, otherwise a char
 * array.
 */
package app.core;

import java.util.function.Supplier;

public final class BufferSupplier implements Supplier {
    public final int kind;

    public BufferSupplier(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return switch (kind) {
            case 0 -> new byte[8192];
            default -> new char[8192];
        };
    }
}
