/*
 * Background task whose behavior is picked by taskId. Task 0 deletes the initialization marker
 * file and returns whether that worked. Any other task checks the crash marker file and deletes it
 * if found. It returns true when the marker existed, or when a current session exists and the
 * native crash source has crash data.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Callable;

public final class MarkerFileTask implements Callable {
    public final int taskId;
    public final CrashReporterCore owner;

    public MarkerFileTask(CrashReporterCore owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    // Task 0 removes the initialization marker; any other task reports whether the previous run crashed.
    @Override
    public final Object call() {

        int taskId = this.taskId;
        CrashReporterCore owner = this.owner;

        switch (taskId) {

            case 0:
                boolean isDeleteSuccessful;
                try {
                    TypedHolder tempDirHolder = owner.initializationMarker;
                    // Each marker is a TypedHolder whose secondary holds the directory and whose
                    // primary holds the file name.
                    DirectoryHolder dir = (DirectoryHolder) tempDirHolder.secondary;
                    String filename = (String) tempDirHolder.primary;
                    File file = new File((File) dir.directory, filename);
                    isDeleteSuccessful = file.delete();
                    if (!isDeleteSuccessful) {
                        Log.w("FirebaseCrashlytics",
                                "Initialization marker file was not properly removed.", null);
                    }
                } catch (Exception e) {
                    isDeleteSuccessful = false;
                }
                return isDeleteSuccessful;

            default:
                CrashController crashController = owner.controller;
                TypedHolder fhs = crashController.crashMarker;
                DirectoryHolder fileHolder = (DirectoryHolder) fhs.secondary;
                String fileName = (String) fhs.primary;
                File markerFile = new File((File) fileHolder.directory, fileName);
                boolean markerDidExist = markerFile.exists();
                boolean didCrash = true;
                if (!markerDidExist) {
                    // Without a marker file, a crash is reported only when there is a current
                    // session and the native crash source has crash data.
                    if (crashController.currentSession() == null || !crashController.nativeCrashSource.hasCrashData()) {
                        didCrash = false;
                    }
                } else {
                    // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    DirectoryHolder dr = (DirectoryHolder) fhs.secondary;
                    File file2 = new File((File) dr.directory, fileName);
                    // The marker is deleted once found, so a later check sees no marker; the
                    // result of the delete is ignored.
                    file2.delete();
                }
                return didCrash;
        }
    }
}
