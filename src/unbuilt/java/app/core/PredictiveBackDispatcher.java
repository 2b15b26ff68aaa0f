/*
 * Supplies, for each listener, a BackInvokedCallbackAdapter that links this factory to it for the
 * platform's OnBackInvokedCallback API.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public final class PredictiveBackDispatcher extends BackCallbackFactory {
    @Override
    public final OnBackInvokedCallback createCallback(StateListener callback) {
        return new BackInvokedCallbackAdapter(this, callback);
    }
}
