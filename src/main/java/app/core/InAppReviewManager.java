/*
 * Decides when to offer an in-app review and drives the Play review flow. Four preference-backed
 * values track the user's rating, a skip count, the day the rate screen was shown and the day
 * "later" was chosen. Each value is read and written through its matching entry in
 * $$delegatedProperties. shouldShowRatingDialog combines these with a feature flag and network
 * state. requestReview obtains a ReviewManager and asks for review info; launchReviewFlow needs
 * both before it can show anything and otherwise just runs the completion callback, and finishFlow
 * drops the used review info.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Date;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InAppReviewManager {
   public final BooleanPref rating;
   public final BooleanPref rateSkipCount;
   public final BooleanPref screenShownDate;
   public final BooleanPref rateLaterDate;
   public final Context context;
   public final ContextHolder2 contextHolder;
   public ReviewManager reviewManager;
   public ReviewInfo reviewInfo;
   public final VisitRepository visitRepository;
   /**
    * Property handles indexed 0 rateSkipCount, 1 rating, 2 screen-shown millis and 3 rate-later
    * millis; every getValue or setValue call must pass the index that matches its pref.
    */
   public static final KProperty[] $$delegatedProperties;

   public InAppReviewManager(Context context, AbGroupStore abGroupStore, ContextHolder2 contextHolder, VisitRepository visitRepository, AppHelpers helper, AppComponent2 component) {
      super();
      // getClass() on each argument throws NullPointerException at once if that argument is null.
      abGroupStore.getClass();
      visitRepository.getClass();
      component.getClass();
      this.context = context;
      this.contextHolder = contextHolder;
      this.visitRepository = visitRepository;
      SharedPreferences prefs = component.preferences;
      // Defaults are 0: shouldShowRatingDialog treats a rating of 0 as unrated and a shown date of
      // 0 as never stored.
      this.rateSkipCount = new BooleanPref(prefs, "rateSkipCount", 0);
      this.rating = new BooleanPref(prefs, "appRating1", 0);
      this.screenShownDate = new BooleanPref(prefs, "rateScreenShownMillis", 0L);
      this.rateLaterDate = new BooleanPref(prefs, "rateLaterDateClickedMillis", 0L);
   }

   public final Task<ReviewInfo> requestReview() {
      Context context = this.context;
      // Uses the application context when one is returned, otherwise the stored context as it is.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         context = applicationContext;
      }
      // Each call builds a new ReviewManager and replaces the stored one, which launchReviewFlow
      // later reads.
      ReviewManager service = this.reviewManager = ReviewManagerFactory.create(context);
      Task<ReviewInfo> request = service.requestReviewFlow();
      if (request != null) {
         request.addOnCompleteListener(new ReviewRequestListener(0, this));
      }
      return request;
   }

   /** Requests the review flow and, once the request has answered, launches it (onComplete after). */
   public final void requestReview(FragmentActivity activity, Function0 onComplete) {
      requestReview().addOnCompleteListener(task -> launchReviewFlow(activity, onComplete));
   }

   public final void markScreenShown() {
      // Stored as today at 3 AM, the same normalized instant that shouldShowRatingDialog compares
      // against.
      this.screenShownDate.setValue(AppHelpers.getTodayAtThreeAm().getTime(), $$delegatedProperties[2]);
   }

   public final boolean shouldShowRatingDialog() {
      // Checks run in order and any failing one returns false: flag off, already rated (non-zero),
      // offline, or rate screen never shown.
      if (!FeatureFlags.isEnabled()) {
         return false;
      } else if (((Number)this.rating.getValue($$delegatedProperties[1])).intValue() != 0) {
         return false;
      } else if (!new NetworkMonitor(this.contextHolder.context).isConnected()) {
         return false;
      } else if (((Number)this.screenShownDate.getValue($$delegatedProperties[2])).longValue() == 0L) {
         return false;
      } else {
         Date today = AppHelpers.getTodayAtThreeAm();
         Date firstShownDate = AppHelpers.getDayAtHour(new Date(((Number)this.screenShownDate.getValue($$delegatedProperties[2])).longValue()), 3);
         Date lastShownDate = AppHelpers.addDays(new Date(((Number)this.screenShownDate.getValue($$delegatedProperties[2])).longValue()), 9L);
         // getDayAtHour gives the next day at 3 AM, so allowed from the day after the shown day
         // through 9 days later, endpoints included; shown on day 1 means days 2 through 10.
         if (today.after(firstShownDate) && today.before(lastShownDate) || today.equals(firstShownDate) || today.equals(lastShownDate)) {
            // Inside the window, a "later" tap made today suppresses the dialog for the rest of
            // today only; one made on an earlier day no longer blocks it.
            Date date = new Date(((Number)this.rateLaterDate.getValue($$delegatedProperties[3])).longValue());
            return !AppHelpers.isToday(date);
         }
         return false;
      }
   }

   /** The rating check as the training's end makes it, once the user's input is in. */
   public final Single<Boolean> shouldShowInAppReviewAfterInput() {
      // fromCallable defers the check until subscription, so prefs and connectivity are read at
      // that moment, on the subscribing thread.
      return Single.fromCallable(this::shouldShowRatingDialog);
   }

   /**
    * Shows the review only when both a ReviewManager from requestReview and a ReviewInfo are
    * present; otherwise onComplete runs right away so the caller's continuation still happens.
    */
   public final void launchReviewFlow(FragmentActivity activity, Function0 onComplete) {
      ReviewManager reviewManager = this.reviewManager;
      if (reviewManager != null) {
         ReviewInfo reviewInfo = this.reviewInfo;
         if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            // Completion and failure are both routed to the same callback type: a Task's complete
            // listener hears a failure too, so a failure listener beside it would call back twice.
            flow.addOnCompleteListener(new TaskCompletionCallback(this, onComplete));
            return;
         }
      }
      onComplete.invoke();
   }

   /** A review info serves one launch; the next launch needs a new request. */
   public final void finishFlow() {
      this.reviewInfo = null;
   }

   public final void recordRateLater(boolean skip) {
      // Records today at 3 AM as the rate-later day, which shouldShowRatingDialog compares with
      // today.
      long time = AppHelpers.getTodayAtThreeAm().getTime();
      this.rateLaterDate.setValue(time, $$delegatedProperties[3]);
      if (skip) {
         BooleanPref rateSkipCount = this.rateSkipCount;
         KProperty[] prop = $$delegatedProperties;
         // Read-modify-write of the stored count, e.g. a stored 2 becomes 3.
         int skipCount = ((Number)rateSkipCount.getValue(prop[0])).intValue() + 1;
         this.rateSkipCount.setValue(skipCount, prop[0]);
      }
   }

   static {
      // The array order defines the indices used by every pref access; reordering it would pair
      // prefs with the wrong property handles.
      $$delegatedProperties = new KProperty[]{mutableProperty("rateSkipCount", "getRateSkipCount()I"), mutableProperty("rating", "getRating()I"), mutableProperty("screenShownDateMillis", "getScreenShownDateMillis()J"), mutableProperty("rateLaterDateClickedMillis", "getRateLaterDateClickedMillis()J")};
   }

   private static KProperty mutableProperty(String name, String signature) {
      // Wraps a Kotlin mutable property reference on this class for use as a delegated-property
      // key.
      return Reflection.mutableProperty1(new MutablePropertyReference1Impl(InAppReviewManager.class, name, signature, 0));
   }
}
