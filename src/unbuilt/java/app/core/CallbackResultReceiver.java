/*
 * Receives results through Android's ResultReceiver on the given handler and calls callback.report
 * with null for every result code and every bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class CallbackResultReceiver extends ResultReceiver {
    public final ErrorReporter2 callback;

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        callback.report(null);
    }

    public CallbackResultReceiver(Handler handler, ErrorReporter2 callback) {
        super(handler);
        this.callback = callback;
    }
}
