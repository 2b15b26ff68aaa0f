/*
 * Global-layout listener tied to an activity through a weak reference, so it does not keep that
 * activity reachable. Each layout pass calls scheduleUpdate, which runs a DispatchRunnable on the
 * main thread, directly when already there and through a main-looper Handler otherwise. Both entry
 * points return early for objects in CrashReporter.retainedObjects and hand any Throwable to
 * CrashReporter.reportCrash instead of letting it propagate.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap activeListeners = new HashMap();
    public final WeakReference activity;
    public final Handler handler;
    public final AtomicBoolean posted;

    public GlobalLayoutDispatcher(Activity activity) {
        this.activity = new WeakReference(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    public final void scheduleUpdate() {
        if (CrashReporter.retainedObjects.contains(this)) {
            return;
        }
        try {
            DispatchRunnable dispatchRunnable = new DispatchRunnable(8, this);
            // Comparing with the main looper's thread decides between an inline run and a post; a
            // posted runnable runs later, after this call has returned.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                this.handler.post(dispatchRunnable);
            } else {
                dispatchRunnable.run();
            }
        } catch (Throwable th) {
            CrashReporter.reportCrash(this, th);
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (CrashReporter.retainedObjects.contains(this)) {
            return;
        }
        try {
            scheduleUpdate();
        } catch (Throwable th) {
            CrashReporter.reportCrash(this, th);
        }
    }
}
