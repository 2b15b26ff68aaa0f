/*
 * Combines two roles. In the first role, built from an EntryMap, it walks the map's entries: it
 * skips entries marked unset, tracks the last returned index for remove, and checks the map's
 * modCount against a captured value. In the second role, built from a Class, it reads and writes a
 * typed tag on a view: index is the tag key, source is the expected tag class, lastIndex is an SDK
 * threshold, and expectedModCount is passed along when notifying a state change. Subclasses supply
 * the platform tag accessors and the rule that decides whether a new value is accepted.
 */
package app.core;

import android.os.Build;
import android.view.View;

import java.io.Serializable;
import java.util.Objects;
import java.util.WeakHashMap;

/** Iterates over the entries of a map, or reads and writes a typed tag on a view. */
public abstract class KeyedTagIterator {

    public int index;

    public final Serializable source;

    public int lastIndex;

    public int expectedModCount;

    /**
     * Iteration starts with no element returned yet (lastIndex -1) and with the map's modCount
     * captured. Index then moves to the first entry that is not marked unset.
     */
    public KeyedTagIterator(EntryMap source) {
        this.source = Objects.requireNonNull(source);
        this.lastIndex = -1;
        this.expectedModCount = source.modCount;
        skipUnsetEntries();
    }

    /**
     * Here index is the view tag key, source is the class the tag must have, lastIndex is the SDK
     * level from which the subclass accessors are used, and expectedModCount is the value handed
     * to notifyStateChanged.
     */
    public KeyedTagIterator(int index, Class source, int expectedModCount, int lastIndex) {
        this.index = index;
        this.source = source;
        this.expectedModCount = expectedModCount;
        this.lastIndex = lastIndex;
    }

    public void checkForComodification() {
        // Any change to the map's modCount since it was captured, other than through this
        // iterator's remove, is reported as concurrent modification.
        if (((EntryMap) source).modCount != expectedModCount) {
            Preconditions2.concurrentModification();
        }
    }

    public abstract void setTagOnView(View view, Object value);

    public abstract Object getTagFromView(View view);

    public abstract boolean isValidTag(Object key, Object value);

    /** Advances past entries that are marked as unset. */
    public void skipUnsetEntries() {
        while (true) {
            // An entry with a negative presence value is unset. For example, presence [-1, -1, 3]
            // with index 0 stops at index 2, and if every remaining entry is unset the index ends
            // at length.
            if (!(index < ((EntryMap) source).length
                    && ((EntryMap) source).presence[index] < 0)) {
                break;
            }
            index++;
        }
    }

    public void setTag(View view, Object value) {
        // On SDK levels at or above lastIndex, the subclass writes the value directly and nothing
        // further runs.
        if (Build.VERSION.SDK_INT >= lastIndex) {
            setTagOnView(view, value);
            return;
        }
        final Object oldKey;
        if (Build.VERSION.SDK_INT >= lastIndex) {
            oldKey = getTagFromView(view);
        } else {
            // Below the threshold, the old value is read from the view's tag under index, and a
            // tag that is not of the expected class counts as null.
            final Object tag = view.getTag(index);
            final Class cls = (Class) source;
            oldKey = cls.isInstance(tag) ? tag : null;
        }
        // The view changes only when the subclass accepts the pair. An accessibility delegate is
        // ensured first: an adapter's compat object is reused, a plain delegate is wrapped, or a
        // new one is created when there is none. Only then is the tag written and the state change
        // signalled.
        if (isValidTag(oldKey, value)) {
            final WeakHashMap viewMap = ViewAccessibility.viewMap;
            final View.AccessibilityDelegate delegate = DelegateAccess.getDelegate(view);
            DelegateCompat compat = null;
            if (delegate != null) {
                if (delegate instanceof DelegateAdapter) {
                    compat = ((DelegateAdapter) delegate).compat;
                } else {
                    compat = new DelegateCompat(delegate);
                }
            }
            ViewAccessibility.setDelegate(view, compat == null ? new DelegateCompat() : compat);

            view.setTag(index, value);
            ViewAccessibility.notifyStateChanged(view, expectedModCount);
        }
    }

    public boolean hasNext() {
        return index < ((EntryMap) source).length;
    }

    public void remove() {
        final EntryMap map = (EntryMap) source;
        checkForComodification();
        // lastIndex is -1 both before an element is returned and after a removal, so calling
        // remove twice in a row ends in illegalState.
        if (lastIndex != -1) {
            map.checkMutable();
            map.removeAt(lastIndex);
            lastIndex = -1;
            // Re-capturing modCount keeps this iterator's own removal from being reported as
            // concurrent modification later.
            expectedModCount = map.modCount;
            return;
        }

        Preconditions2.illegalState("Call next() before removing element from the iterator.");
    }
}
