/*
 * Android service that gives clients the binder of a SyncAdapter. onCreate builds the adapter over
 * the application context while holding a static lock, and onBind returns that adapter's binder,
 * or null before onCreate.
 */
package com.daldano.data.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import shared.SyncAdapter;
import x.lf2;
import x.tn0;
import x.yy;

public final class SyncService extends Service {
    static {
        new Companion(null);
    }

    // Guards creation of the sync adapter.
    public static final Object LOCK = new Object();
    public SyncAdapter syncAdapter;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        SyncAdapter adapter = this.syncAdapter;
        if (adapter != null) {
            return adapter.getSyncAdapterBinder();
        }
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        Object lock = LOCK;
        synchronized (lock) {
            // The check reads this instance's field, so an adapter is created at most once per
            // instance.
            if (syncAdapter == null) {
                Object companion = SyncAdapter.Companion;
                Context applicationContext = getApplicationContext();
                tn0.d(applicationContext, "applicationContext");
                syncAdapter = new SyncAdapter(applicationContext, true);
            }
            lf2 unit = lf2.a;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(yy marker) {
            this();
        }
    }
}
