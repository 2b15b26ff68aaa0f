/*
 * Groups Action resources so they can all be performed at once. add stores an action; if the
 * handler is already disposed, it performs the action at once and returns false. perform marks the
 * handler disposed for good, detaches the stored actions and performs each one, collecting
 * failures. clear performs the current actions but leaves the handler usable. The volatile
 * disposed flag is checked before and again inside synchronized blocks, and actions are always
 * performed outside the lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

public final class ExpiryHandler implements Action {
    // 0 keeps the resources in an open-addressing hash set, any other value in a linked list
    public final int mode;
    /**
     * Once true, it never returns to false. Reads outside the lock are a fast path that is checked
     * again under it.
     */
    public volatile boolean disposed;
    /**
     * A DisposableSet in mode 0 or a LinkedList otherwise. It is created on the first add and set
     * to null when perform or clear takes it.
     */
    public Object resources;

    public ExpiryHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Performs every Action slot of the table; null slots fail the instanceof test. All actions
     * run even if some throw: a single failure is rethrown through Throwables.propagate, and
     * several are wrapped in a CompositeException. A null set does nothing.
     */
    public static void disposeAll(DisposableSet disposableSet) {
        if (disposableSet != null) {
            ArrayList arrayList = null;
            for (Object obj : disposableSet.table) {
                if ((obj instanceof Action)) {
                    try {
                        ((Action) obj).perform();
                    } catch (Throwable th) {
                        Exceptions.report(th);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(th);
                    }
                }
            }
            if (arrayList != null) {
                if (arrayList.size() == 1) {
                    throw Throwables.propagate((Throwable) arrayList.get(0));
                }
                throw new CompositeException(arrayList);
            }
        }
    }

    public final boolean add(Action action) {
        switch (this.mode) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            DisposableSet disposableSet = (DisposableSet) this.resources;
                            if (disposableSet == null) {
                                disposableSet = new DisposableSet();
                                // power-of-two capacity with a 0.75 load factor
                                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                                disposableSet.mask = capacity - 1;
                                disposableSet.maxSize = (int) (0.75f * capacity);
                                disposableSet.table = new Object[capacity];
                                this.resources = disposableSet;
                            }
                            disposableSet.add(action);
                            return true;
                        }
                    }
                }
                // Reached when the handler is disposed, whether found before or inside the lock:
                // the action is performed right away, and false tells the caller it was not kept.
                action.perform();
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            if (linkedList == null) {
                                linkedList = new LinkedList();
                                this.resources = linkedList;
                            }
                            linkedList.add(action);
                            return true;
                        }
                    }
                }
                action.perform();
                return false;
        }
    }

    @Override
    public final void perform() {
        switch (this.mode) {
            case 0:
                if (!this.disposed) {
                    DisposableSet disposableSet = null;
                    synchronized (this) {
                        if (!this.disposed) {
                            // Setting the flag and taking the resources happen under one lock, so
                            // only one caller gets the set and performs it; later calls find
                            // disposed and return.
                            this.disposed = true;
                            disposableSet = (DisposableSet) this.resources;
                            this.resources = null;
                        }
                    }
                    disposeAll(disposableSet);
                    return;
                }
                return;
            default:
                if (!this.disposed) {
                    LinkedList linkedList = null;
                    ArrayList arrayList = null;
                    synchronized (this) {
                        if (!this.disposed) {
                            this.disposed = true;
                            LinkedList current = (LinkedList) this.resources;
                            this.resources = null;
                            linkedList = current;
                        }
                    }
                    // The list path keeps the same rule as disposeAll: every action runs, one
                    // failure is rethrown, and several become a CompositeException.
                    if (linkedList != null) {
                        Iterator it = linkedList.iterator();
                        while (it.hasNext()) {
                            try {
                                ((Action) it.next()).perform();
                            } catch (Throwable th) {
                                Exceptions.report(th);
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                arrayList.add(th);
                            }
                        }
                        if (arrayList != null) {
                            if (arrayList.size() == 1) {
                                throw Throwables.propagate((Throwable) arrayList.get(0));
                            }
                            throw new CompositeException(arrayList);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Unlike perform, this leaves disposed false, so the handler keeps accepting actions. The
     * resources move to a fresh handler of the same mode, which is performed outside the lock. If
     * disposal won the race, that handler holds nothing and does nothing.
     */
    public void clear() {
        if (!this.disposed) {
            ExpiryHandler detached = new ExpiryHandler(this.mode);
            synchronized (this) {
                if (!this.disposed) {
                    Object current = this.resources;
                    this.resources = null;
                    detached.resources = current;
                }
            }
            detached.perform();
        }
    }

    public final boolean remove(Action action) {
        switch (this.mode) {
            case 0:
                // In mode 0 a null action throws NullPointerException with this message; list mode
                // has no such check.
                Objects.requireNonNull(action, "disposable is null");
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            DisposableSet disposableSet = (DisposableSet) this.resources;
                            if (disposableSet != null) {
                                Object[] table = disposableSet.table;
                                int mask = disposableSet.mask;
                                // scrambled hash, then linear probing until a match or an empty slot
                                int hash = action.hashCode() * -1640531527;
                                // Folding the high half into the low bits before masking spreads
                                // nearby hashes over the table. equals, not identity, decides a
                                // match.
                                int index = (hash ^ hash >>> 16) & mask;
                                Object current = table[index];
                                if (current != null) {
                                    while (!current.equals(action)) {
                                        index = index + 1 & mask;
                                        current = table[index];
                                        // An empty slot ends the probe sequence, so the action is
                                        // absent.
                                        if (current == null) {
                                            return false;
                                        }
                                    }
                                    // removeEntry is given the found slot, the mask and the table
                                    // so it can take the entry out.
                                    disposableSet.removeEntry(index, mask, table);
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Also reached when the handler is disposed or nothing has been added yet.
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            if (linkedList != null && linkedList.remove(action)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
        }
    }

    /**
     * The action is performed only if it was actually removed. One that was never added, or is
     * already gone, is left alone and false is returned.
     */
    public final boolean removeAndDispose(Action action) {
        switch (this.mode) {
            case 0:
                if (remove(action)) {
                    action.perform();
                    return true;
                }
                return false;
            default:
                if (remove(action)) {
                    ((Cancellable) action).perform();
                    return true;
                }
                return false;
        }
    }
}
