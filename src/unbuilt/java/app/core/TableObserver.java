/*
 * ContentObserver whose reaction to a change depends on kind and target. Kind 0, made from a
 * CursorSource, requeries that source's open cursor when requery is enabled and records whether
 * the data is still valid; kind 1 sets an atomic flag; any other kind clears a cached value and
 * runs a refresher under the target's lock.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.Iterator;

public final class TableObserver extends ContentObserver {
    /**
     * Chooses the onChange branch and whether self notifications are delivered.
     */
    public final int kind;
    public final Object target;

    public TableObserver(CursorSource cursorSource) {
        // new Handler() binds to the Looper of the constructing thread, so change callbacks for
        // this kind run there; that thread must have a Looper.
        super(new Handler());
        this.kind = 0;
        this.target = cursorSource;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                CursorState cursorState = (CursorSource) this.target;
                if (cursorState.requeryEnabled && cursorState.cursor != null && !cursorState.cursor.isClosed()) {
                    // The result of requery is stored as dataValid, so a failed requery marks the
                    // data invalid.
                    cursorState.dataValid = cursorState.cursor.requery();
                    return;
                }
                return;
            case 1:
                ((AtomicFlagHolder) this.target).flag.set(true);
                return;
            default:
                TaskState taskState = (TaskState) this.target;
                synchronized (taskState.lock) {
                    taskState.cachedValue = null;
                    taskState.refresher.run();
                }
                synchronized (taskState) {
                    Iterator it = taskState.observers.iterator();
                    if (it.hasNext()) {
                        if (it.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                return;
        }
    }

    public TableObserver(int kind, Object target) {
        // With a null handler, ContentObserver delivers onChange on the thread that sends the
        // notification.
        super(null);
        this.kind = kind;
        this.target = target;
    }
}
