/*
 * Holds a background executor, a configuration and a work-spec store taken from the WorkManager
 * database. The static block calls Logger2.createTag once, when the class loads.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
  static {
    Logger2.createTag("WMFgUpdater");
  }

  public final BackgroundExecutor taskExecutor;
  public final UpdaterConfiguration configuration;
  public final WorkSpecStore workSpecDao;

  public WorkProgressUpdater(WorkDatabase workDatabase, BackgroundExecutor backgroundExecutor, UpdaterConfiguration updaterConfiguration) {
    this.taskExecutor = backgroundExecutor;
    this.configuration = updaterConfiguration;
    this.workSpecDao = workDatabase.z();
  }
}
