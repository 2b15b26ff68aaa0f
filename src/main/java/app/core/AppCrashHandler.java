/*
 * Logs every uncaught throwable through AppLogger2.instance, then passes the same thread and
 * throwable to the handler stored in app.defaultHandler.
 */
package app.core;

import com.daldano.App;

import kotlin.reflect.KProperty;

public final class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public final App app;

    public AppCrashHandler(App app) {
        this.app = app;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        KProperty[] kPropertyArr = App.delegatedProperties;
        AppLogger2.instance.logError(throwable);
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.app.defaultHandler;
        // With no stored default handler, the exception is only logged and this method returns
        // normally.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
