/*
 * On every content-change callback, dispatched through the given handler, atomically increments
 * the shared ContentVersion.counter.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    @Override
    public final void onChange(boolean z) {
        ContentVersion.counter.incrementAndGet();
    }

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }
}
