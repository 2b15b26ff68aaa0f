/*
 * Looks up two hidden platform methods by reflection once, when the class loads, and keeps a
 * JobScheduler for use alongside them. Each lookup that fails leaves its field null, so code that
 * uses either method must check for null first.
 */
package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.UserHandle;
import android.util.Log;

import java.lang.reflect.Method;

public final class JobSchedulerCompat {
   public static final Method scheduleAsPackageMethod;
   public static final Method myUserIdMethod;
   public final JobScheduler scheduler;

   static {
      Method userIdMethod = null;
      Method scheduleMethod;
      try {
         // Matches only a declared method taking a JobInfo, a String, an int and a String, in that
         // order; any other signature counts as absent.
         scheduleMethod = JobScheduler.class.getDeclaredMethod("scheduleAsPackage", JobInfo.class, String.class, Integer.TYPE, String.class);
      } catch (NoSuchMethodException e) {
         Log.isLoggable("JobSchedulerCompat", 6);
         scheduleMethod = null;
      }

      // Final static fields must be assigned exactly once, so the lookup result goes through a
      // local that both branches set.
      scheduleAsPackageMethod = scheduleMethod;

      try {
         userIdMethod = UserHandle.class.getDeclaredMethod("myUserId");
      } catch (NoSuchMethodException e) {
         Log.isLoggable("JobSchedulerCompat", 6);
      }

      myUserIdMethod = userIdMethod;
   }

   public JobSchedulerCompat(JobScheduler scheduler) {
      this.scheduler = scheduler;
   }
}
