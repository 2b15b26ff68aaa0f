/*
 * Callbacks a job service forwards: job start and stop, and delivered intents.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallback {
   boolean onStopJob(int startId);
   void onStartJob(JobParameters params);
   void handleIntent(Intent intent);
}
