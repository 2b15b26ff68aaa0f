/*
 * Analytics event for a training task. Mode 1 reports FeedbackEvent.FeedbackAfterLesson and any
 * other mode reports AnalyticsEvent2.MainContinueQuestion.
 */
package app.core;

import com.appsflyer.internal.l;
import com.daldano.domain.analytics.AppEvent;

import java.util.Map;

public final class TrainingTaskProperties extends AnalyticsEvent {
   public final int mode;
   public final AppEvent.EveryDay.TrainingTaskType taskType;

   public TrainingTaskProperties(AppEvent.EveryDay.TrainingTaskType taskType, int mode) {
      super(mode == 1 ? FeedbackEvent.FeedbackAfterLesson : AnalyticsEvent2.MainContinueQuestion);
      this.mode = mode;
      // Throws NullPointerException when taskType is null.
      taskType.getClass();
      this.taskType = taskType;
   }

   @Override
   public final Map getParams() {
      // Both branches build the same map, so every mode sends taskType.getTask() under the key
      // "task".
      switch(this.mode) {
      case 0:
         return l.a("task", this.taskType.getTask());
      default:
         return l.a("task", this.taskType.getTask());
      }
   }
}
