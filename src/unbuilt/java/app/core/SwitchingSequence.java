/*
 * Sequence whose iterator is chosen by kind: 0 walks an array, 1 an Iterable, 2 builds a
 * SequenceIterator over this sequence, 3 returns a stored Iterator, 4 builds a ValueIterator
 * starting at 0, and any other value walks the characters of a CharSequence.
 */
package app.core;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SwitchingSequence implements Sequence {

    public final int kind;

    public final Object source;

    /**
     * The source must have the type that kind expects, or iterator() throws ClassCastException.
     */
    public SwitchingSequence(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                // Kinds 0, 1, 2, 4 and the default build a new iterator on each call, so their
                // sequences can be walked more than once.
                return ArrayIterators.iterate((Object[]) source);
            }
            case 1: {
                return ((Iterable) source).iterator();
            }
            case 2: {
                return (Iterator) (new SequenceIterator(this));
            }
            case 3: {
                // The same stored iterator is handed out on every call, so a kind-3 sequence can
                // be walked only once.
                return (Iterator) source;
            }
            case 4: {
                return (Iterator) (new ValueIterator(0, source));
            }
            default: {
                // Any kind above 4 ends up here.
                return (Iterator) (new CharSequenceIterator((CharSequence) source));
            }
        }
    }
}
