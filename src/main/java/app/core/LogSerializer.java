/*
 * Immutable pair of the log file and its folder. It only carries the File objects and neither
 * creates nor reads anything on disk.
 */
package app.core;

import java.io.File;

/**
 * The log files' places as the component builds them (SwitchingProvider case 3): the "log" file
 * inside the logs folder, and the logs folder under the app's files dir.
 */
public final class LogSerializer {
    public final File logFile;
    public final File logsDir;

    public LogSerializer(File logFile, File logsDir) {
        this.logFile = logFile;
        this.logsDir = logsDir;
    }
}
