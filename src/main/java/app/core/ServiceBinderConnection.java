/*
 * Service connection that stores the bound IBinder and opens a one-shot latch when binding
 * completes. A waiting thread can block on connectedLatch and then read binder.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

public final class ServiceBinderConnection implements ServiceConnection {
    public final CountDownLatch connectedLatch = new CountDownLatch(1);
    public IBinder binder = null;

    @Override
    public final void onNullBinding(ComponentName name) {
        // A null binding also opens the latch and leaves binder null, so waiters must check binder
        // for null.
        this.connectedLatch.countDown();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        this.binder = binder;
        this.connectedLatch.countDown();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
