/*
 * A stateless singleton that writes debug, info and error lines to Logcat under one tag.
 */
package app.core;

import android.util.Log;

/**
 * The app's debug log. Callers reach the one instance as INSTANCE, instance or logger.
 */
public final class AppLogger2 {
    public static final AppLogger2 INSTANCE = new AppLogger2();
    /**
     * instance and logger are aliases of INSTANCE, not separate loggers.
     */
    public static final AppLogger2 instance = INSTANCE;
    public static final AppLogger2 logger = INSTANCE;
    private static final String TAG = "EngBright";

    private AppLogger2() {
    }

    public final void log(String message) {
        Log.d(TAG, message);
    }

    public final void info(String message) {
        Log.i(TAG, message);
    }

    public final void logError(Throwable t) {
        // String.valueOf turns a null message into the text "null"; the throwable's stack trace is
        // logged along with it.
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void d(String message) {
        INSTANCE.log(message);
    }
}
