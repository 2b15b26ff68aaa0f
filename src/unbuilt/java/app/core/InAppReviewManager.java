package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Decides when to offer the rating dialog and runs the Play in-app review request and launch.
 */
public final class InAppReviewManager {
   public final BooleanPref rating;
   public final BooleanPref rateSkipCount;
   public final BooleanPref screenShownDate;
   public final BooleanPref rateLaterDate;
   public final Context context;
   public final DeviceInfoHelper settings;
   public ActionConsumer reviewManager;
   public ReviewInfo reviewInfo;
   public final VisitRepository timeProvider;
   public static final KProperty[] $$delegatedProperties;

   public InAppReviewManager(Context context, AbGroupStore abGroupStore, DeviceInfoHelper settings, VisitRepository timeProvider, DateUtils helper, AppComponent2 component) {
      super();
      abGroupStore.getClass();
      timeProvider.getClass();
      component.getClass();
      this.context = context;
      this.settings = settings;
      this.timeProvider = timeProvider;
      SharedPreferences prefs = component.preferences;
      // These prefs are read and written through the delegated properties indexed 0 to 3 below.
      this.rateSkipCount = new BooleanPref(prefs, "rateSkipCount", 0);
      this.rating = new BooleanPref(prefs, "appRating1", 0);
      this.screenShownDate = new BooleanPref(prefs, "rateScreenShownMillis", 0L);
      this.rateLaterDate = new BooleanPref(prefs, "rateLaterDateClickedMillis", 0L);
   }

   public final void requestReview() {
      Context context = this.context;
      // Uses the application context when one exists so the review service does not hold an
      // activity.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         context = applicationContext;
      }
      Object[] args = new Object[1];
      ReviewService newService = new ReviewService(context);
      // The review manager is stored here, so a later launch can run only after a request has been
      // made.
      ReviewService service = (ReviewService)(this.reviewManager = new ActionConsumer(newService)).service;
      args[0] = service.packageName;
      PlayLogger logger = ReviewService.logger;
      logger.info("requestInAppReview (%s)", args);
      ServiceConnector connector = service.connector;
      PendingTask request;
      // Without a service connector, the request fails at once with error code -1 instead of
      // binding.
      if (connector == null) {
         Object[] noArgs = new Object[0];
         if (Log.isLoggable("PlayCore", 6)) {
            PlayLogger.logError(logger.tag, "Play Store app is either not installed or not the official version", noArgs);
         }
         Locale locale = Locale.getDefault();
         Integer code = -1;
         HashMap messages = ReviewErrorCodes.messages;
         Integer key = -1;
         String message = String.format(locale, "Review Error(%d): %s", code,
                 !messages.containsKey(key) ? ""
                 : (String) messages.get(key)
                 + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                 + (String) ReviewErrorCodes.anchors.get(key) + ")");
         Status status = new Status(-1, message, null, null);
         request = Tasks.forException(new ReviewApiException(status));
      } else {
         TaskSource source = new TaskSource();
         RequestReviewTask reviewTask = new RequestReviewTask(service, source, source);
         ServiceRequestRunnable runnable = new ServiceRequestRunnable(connector, source, source, reviewTask);
         // The review request runs on the connector's handler thread and completes through the
         // task source.
         connector.getHandler().post(runnable);
         request = source.task;
      }
      if (request != null) {
         request.addOnCompleteListener(new ReviewRequestListener(0, this));
      }
   }

   public final void markScreenShown() {
      // Saved as today at 3 AM so that the day comparisons below line up with it.
      this.screenShownDate.setValue(DateUtils.getTodayAtThreeAm(0).getTime(), $$delegatedProperties[2]);
   }

   /**
    * Shows the dialog only when the feature is on, no rating is stored, the state conditions hold,
    * and the screen was seen at least once.
    */
   public final boolean shouldShowRatingDialog() {
      if (!FeatureFlags.isEnabled()) {
         return false;
      } else if (((Number)this.rating.getValue($$delegatedProperties[1])).intValue() != 0) {
         return false;
      } else if (!RatingConditions.isMet(this.settings.context)) {
         return false;
      } else if (((Number)this.screenShownDate.getValue($$delegatedProperties[2])).longValue() == 0L) {
         return false;
      } else {
         Date today = DateUtils.getTodayAtThreeAm(0);
         Date firstShownDate = DateUtils.getDayAtHour(new Date(((Number)this.screenShownDate.getValue($$delegatedProperties[2])).longValue()), 3);
         Date lastShownDate = DateUtils.addDays(new Date(((Number)this.screenShownDate.getValue($$delegatedProperties[2])).longValue()), 9L);
         // Allowed from the shown day through 9 days later, endpoints included; shown on day 1
         // means days 1 through 10.
         if (today.after(firstShownDate) && today.before(lastShownDate) || today.equals(firstShownDate) || today.equals(lastShownDate)) {
            Date date = new Date(((Number)this.rateLaterDate.getValue($$delegatedProperties[3])).longValue());
            // Once "rate later" is clicked, the dialog stays hidden for the rest of that day.
            return !DateUtils.isToday(date);
         }
         return false;
      }
   }

   /**
    * Calls onComplete right away if no request has been made or no review info is stored.
    */
   public final void launchReviewFlow(FragmentActivity activity, Function0 onComplete) {
      ActionConsumer reviewManager = this.reviewManager;
      if (reviewManager != null) {
         ReviewInfo reviewInfo = this.reviewInfo;
         if (reviewInfo != null) {
            PendingReviewInfo pendingInfo = (PendingReviewInfo)reviewInfo;
            PendingTask flow;
            // A no-op review info finishes at once without opening any screen.
            if (pendingInfo.isNoOp) {
               flow = Tasks.forResult(null);
            } else {
               Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
               intent.putExtra("confirmation_intent", pendingInfo.pendingIntent);
               // The wrapper activity reuses the caller's system UI visibility flags.
               intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
               TaskSource source = new TaskSource();
               Handler handler = (Handler)reviewManager.handler;
               intent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
               activity.startActivity(intent);
               flow = source.task;
            }
            if (flow != null) {
               // Completion and failure are both routed to the same callback type.
               flow.addOnCompleteListener(new LaunchReviewCallback(this, onComplete));
               flow.addOnFailureListener(new LaunchReviewCallback(this, onComplete));
            }
            return;
         }
      }
      onComplete.invoke();
   }

   public final void recordRateLater(boolean skip) {
      long time = DateUtils.getTodayAtThreeAm().getTime();
      this.rateLaterDate.setValue(time, $$delegatedProperties[3]);
      if (skip) {
         BooleanPref rateSkipCount = this.rateSkipCount;
         KProperty[] prop = $$delegatedProperties;
         // Skip count grows by one on each skipped prompt.
         int skipCount = ((Number)rateSkipCount.getValue(prop[0])).intValue() + 1;
         this.rateSkipCount.setValue(skipCount, prop[0]);
      }
   }

   static {
      // Property descriptors for the pref delegates, in index order: skip count, rating, shown
      // date, rate-later date.
      NoReceiverProperty skipCountProperty = new NoReceiverProperty(InAppReviewManager.class, "rateSkipCount", "getRateSkipCount()I", 0);
      Factory factory = ReflectionFactory.instance;
      $$delegatedProperties = new KProperty[]{factory.mutableProperty0(skipCountProperty), Formatter.mutableProperty1(InAppReviewManager.class, "rating", "getRating()I", 0, factory), Formatter.mutableProperty1(InAppReviewManager.class, "screenShownDateMillis", "getScreenShownDateMillis()J", 0, factory), Formatter.mutableProperty1(InAppReviewManager.class, "rateLaterDateClickedMillis", "getRateLaterDateClickedMillis()J", 0, factory)};
   }
}
