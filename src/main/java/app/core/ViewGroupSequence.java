/*
 * Kotlin Sequence over a ViewGroup's children; each iterator() call creates a fresh
 * ViewGroupIterator, so the sequence can be walked more than once.
 */
package app.core;

import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ViewGroupSequence implements Sequence {
    final ViewGroup viewGroup;

    public ViewGroupSequence(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator iterator() {
        return new ViewGroupIterator(this.viewGroup);
    }
}
