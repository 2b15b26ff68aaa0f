/*
 * Loading the class asks WorkManager's Logger for a tag built from "WorkProgressUpdater".
 */
package app.core;

public final class WorkProgressUpdaterTag {
    static {
        androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
