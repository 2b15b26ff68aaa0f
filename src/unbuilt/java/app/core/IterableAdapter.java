/*
 * Iterable that adapts one of four kinds of source, chosen by the kind code, into an iterator on
 * each call.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;

public final class IterableAdapter implements Iterable, IterableMarker {
    public final int kind;
    public final Object source;

    public IterableAdapter(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        // 0 treats source as an array, 1 as a Function0 invoked again on each call for a fresh
        // iterator, 2 as a Sequence, and any other value as DescriptorElements; a mismatched
        // source throws ClassCastException.
        switch (i) {
            case 0:
                return ArrayIteratorFactory.create((Object[]) obj);
            case 1:
                return new BufferedIteratorAdapter((Iterator) ((Function0) obj).invoke());
            case 2:
                return ((Sequence) obj).iterator();
            default:
                return new SequenceIterator((DescriptorElements) obj);
        }
    }
}
