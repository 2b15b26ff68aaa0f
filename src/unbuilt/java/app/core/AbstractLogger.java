/*
 * Base logger whose class initialization wires java.util.logging loggers to Android logging, then
 * creates a shared DefaultLogger and a logger named after LogSource. log maps an Android-style
 * priority to a java.util.logging level and writes through that named logger, and toString reports
 * the concrete subclass name.
 */
package app.core;

import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractLogger {
    public static volatile DefaultLogger sharedLogger;
    public static final Logger logger;

    static {
        try {
            // Each entry maps a logger name to an Android tag; when add returns false the logger
            // was configured earlier and is left untouched.
            for (Map.Entry entry : (Set<Map.Entry>) LoggerRegistry.levelTags.entrySet()) {
                String str = (String) entry.getKey();
                String str2 = (String) entry.getValue();
                Logger logger = Logger.getLogger(str);
                if (LoggerRegistry.configuredLoggers.add(logger)) {
                    logger.setUseParentHandlers(false);
                    // DEBUG (3) is checked before INFO (4): a tag loggable at DEBUG gets FINE, one
                    // loggable only at INFO gets INFO, any other gets WARNING. Parent handlers are
                    // off, so records reach only AndroidLogHandler.
                    logger.setLevel(Log.isLoggable(str2, 3) ? Level.FINE : Log.isLoggable(str2, 4) ? Level.INFO : Level.WARNING);
                    logger.addHandler(AndroidLogHandler.INSTANCE);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        sharedLogger = new DefaultLogger();
        logger = Logger.getLogger(LogSource.class.getName());
    }

    public void log(String str, int i, Throwable th) {
        // Only 5 (Android WARN) becomes WARNING; every other value, including 6, is logged as
        // INFO.
        logger.log(i == 5 ? Level.WARNING : Level.INFO, str, th);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
