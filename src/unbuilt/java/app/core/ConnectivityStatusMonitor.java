/*
 * Tracks the device's network state by registering a default network callback with
 * ConnectivityManager. readValue reports the current state on demand through ConnectivityUtils.
 * startListening and stopListening add and remove the single callback created in the constructor,
 * so the object that is unregistered is the same one that was registered.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityStatusMonitor extends NetworkMonitorInterface {
    public final ConnectivityManager connectivityManager;
    public final NetworkCallbackImpl networkCallback;

    public ConnectivityStatusMonitor(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService("connectivity");
        this.networkCallback = new NetworkCallbackImpl(this);
    }

    @Override // app.core.NetworkMonitorInterface
    public final Object readValue() {
        return ConnectivityUtils.getNetworkState(this.connectivityManager);
    }

    @Override // app.core.NetworkMonitorInterface
    public final void startListening() {
        // Registration can throw SecurityException when the app lacks permission to read network
        // state, or IllegalArgumentException. Both are caught, and the monitor then simply does
        // not listen.
        try {
            Logger2 logger = Logger2.getInstance();
            int tag = ConnectivityUtils.TAG;
            logger.getClass();
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException unused) {
            Logger2 logger2 = Logger2.getInstance();
            int tag2 = ConnectivityUtils.TAG;
            logger2.getClass();
        } catch (SecurityException unused2) {
            Logger2 logger3 = Logger2.getInstance();
            int tag3 = ConnectivityUtils.TAG;
            logger3.getClass();
        }
    }

    @Override // app.core.NetworkMonitorInterface
    public final void stopListening() {
        // Unregistering a callback that was never registered throws IllegalArgumentException,
        // which is caught, so a stop without a successful start ends quietly.
        try {
            Logger2 logger = Logger2.getInstance();
            int tag = ConnectivityUtils.TAG;
            logger.getClass();
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException unused) {
            Logger2 logger2 = Logger2.getInstance();
            int tag2 = ConnectivityUtils.TAG;
            logger2.getClass();
        } catch (SecurityException unused2) {
            Logger2 logger3 = Logger2.getInstance();
            int tag3 = ConnectivityUtils.TAG;
            logger3.getClass();
        }
    }
}
