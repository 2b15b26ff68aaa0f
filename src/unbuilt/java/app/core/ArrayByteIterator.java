/*
 * Walks one of four source types by index, from position 0 up to a limit read once from the source
 * at construction. The constructor that is chosen sets kind, and next switches on it: x90 is read
 * from its array e, vz2 from its byte array e through nextByte, zl6 through a(i) and jy6 through
 * g(i). Because the limit is fixed when the iterator is built, a later change in the source's size
 * is not seen. remove always throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

public final class ArrayByteIterator implements Iterator {
    public final int kind;
    public int position;
    public final int limit;
    public final Iterable source;

    public ArrayByteIterator(zl6 source) {
        super();
        kind = 2;
        this.source = source;
        position = 0;
        // Iteration ends when position reaches this stored limit; the source is not asked for its
        // size again.
        limit = source.c();
    }
    public ArrayByteIterator(vz2 source) {
        super();
        kind = 1;
        this.source = source;
        position = 0;
        limit = source.e.length;
    }
    public ArrayByteIterator(x90 source) {
        super();
        kind = 0;
        this.source = source;
        position = 0;
        limit = source.size();
    }

    public ArrayByteIterator(jy6 source) {
        super();
        kind = 3;
        this.source = source;
        position = 0;
        limit = source.h();
    }

    @Override
    public final boolean hasNext() {
        // Every branch, including the fall-through after the switch, comes down to position <
        // limit, so the answer is the same for every kind.
        switch (this.kind) {
            case 0:
                if (position < limit) {
                    return true;
                }
            case 1:
                if (position < limit) {
                    return true;
                }
            case 2:
                if (position < limit) {
                    return true;
                }
        }
        return position < limit;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        Object obj;
        Object source = null;
        int kind = this.kind;
        Iterable triviallyIterableOp = this.source;
        int limit = this.limit;
        // Past the limit, kinds 0, 2 and 3 call ci5.a() and return null if that call returns, and
        // position stays where it was.
        switch (kind) {
            case 0:
                int currentPosition = this.position;
                if (currentPosition < limit) {
                    this.position = currentPosition + 1;
                    obj = ((x90) triviallyIterableOp).e[currentPosition];
                } else {
                    ci5.a();
                    obj = source;
                }
                break;
            case 1:
                // Kind 1 does not compare position with limit here; nextByte relies on the array
                // bounds instead, and the byte comes back boxed.
                source = nextByte();
                obj = source;
                break;
            case 2:
                int currentPosition3 = this.position;
                if (currentPosition3 < limit) {
                    this.position = currentPosition3 + 1;
                    obj = ((zl6) triviallyIterableOp).a(currentPosition3);
                } else {
                    ci5.a();
                    obj = source;
                }
                break;
            default:
                int currentPosition4 = this.position;
                if (currentPosition4 < limit) {
                    this.position = currentPosition4 + 1;
                    obj = ((jy6) triviallyIterableOp).g(currentPosition4);
                } else {
                    ci5.a();
                    obj = source;
                }
        }
        return obj;
    }

    /**
     * The array index expression increments position before the bounds check, so position advances
     * even when the read fails. On failure, ci5.b receives the exception message and 0 is
     * returned. Example: with a 3-byte array and position 3, position becomes 4 and the result is
     * 0.
     */
    public byte nextByte() {
        byte b = 0;
        try {
            byte kVarElement = ((vz2) this.source).e[this.position++];
            b = kVarElement;
        } catch (ArrayIndexOutOfBoundsException e) {
            ci5.b(e.getMessage());
        }
        return b;
    }
}
