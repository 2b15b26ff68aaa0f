/*
 * Bridges an AnalyticsProxy to the analytics connector once the connector becomes available. Until
 * then, results reaching onResult are buffered while the proxy's callback is a deferred one.
 * onProviderAvailable registers a listener; then, under the proxy's lock, it replays the buffered
 * results and swaps in the live callbacks, which receive later events and restored bundles.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;

public final class CrashlyticsAnalyticsListener implements ResultCallback, BundleCallback2, StateRestoreHandler {
    public final AnalyticsProxy analytics;

    public CrashlyticsAnalyticsListener(AnalyticsProxy analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onResult(ResultEvent event) {
        AnalyticsProxy proxy = this.analytics;
        // The same lock guards the replay and swap in onProviderAvailable, so each result is
        // either buffered before the swap or sent to the new callback after it.
        synchronized (proxy) {
            if (proxy.resultCallback instanceof DeferredResultCallback) {
                proxy.pendingResults.add(event);
            }
            proxy.resultCallback.onResult(event);
        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        this.analytics.bundleHandler.onRestoreState(bundle);
    }

    @Override
    public void onProviderAvailable(ValueProvider provider) {
        final AnalyticsProxy proxy = this.analytics;
        Log.isLoggable("FirebaseCrashlytics", 3);
        final AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        final DelegatingCallback callback = new DelegatingCallback(19, connector);
        final AnalyticsListener listener = new AnalyticsListener(7, false);
        final AnalyticsConnectorImpl connectorImpl = (AnalyticsConnectorImpl) connector;
        // Registration under origin "clx" is tried first and "crash" is the fallback; a null
        // handle means neither registration took.
        ErrorConsumer3 handle = connectorImpl.registerListener("clx", listener);
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            handle = connectorImpl.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // With no registration the proxy keeps its deferred callbacks, so results keep being
        // buffered.
        if (handle == null) {
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        Log.isLoggable("FirebaseCrashlytics", 3);
        final DateConverter resultCallback = new DateConverter(12);
        final BundleForwarder bundleHandler = new BundleForwarder(callback);
        synchronized (proxy) {
            // replay the results collected before the listener was registered
            Iterator it = proxy.pendingResults.iterator();
            while (it.hasNext()) {
                resultCallback.onResult((ResultEvent) it.next());
            }
            listener.resultCallback = resultCallback;
            listener.bundleHandler = bundleHandler;
            proxy.resultCallback = resultCallback;
            proxy.bundleHandler = bundleHandler;
        }
    }
}
