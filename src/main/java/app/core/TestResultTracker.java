/*
 * Turns an onboarding test score into a whole-number percentage string and logs it through the
 * injected EventLogger under the single key "onboarding_test_result".
 */
package app.core;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TestResultTracker {
   public final EventLogger analytics;

   public TestResultTracker(EventLogger analytics) {
      super();
      // Throws NullPointerException at construction when no logger is passed.
      analytics.getClass();
      this.analytics = analytics;
   }

   public final void trackTestResult(Integer correctAnswers, Integer totalQuestions) {
      String result;
      // Only when both inputs are null is "none" logged; a single missing input is replaced by a
      // default instead.
      if (correctAnswers == null && totalQuestions == null) {
         result = "none";
      } else {
         int correct;
         if (correctAnswers != null) {
            correct = correctAnswers.intValue();
         } else {
            correct = 0;
         }

         int total;
         if (totalQuestions != null) {
            total = totalQuestions.intValue();
         } else {
            // A missing total counts as 1, so 3 correct answers with a null total log "300".
            total = 1;
         }

         float percent = (float)correct / (float)total * 100.0F;
         // The cast truncates: 7 of 9 gives 77.77 and logs "77"; 0 of 0 gives NaN, which the cast
         // turns into 0.
         result = String.valueOf((int)percent);
      }

      Map params = MapsKt.mapOf(new Pair<>("onboarding_test_result", result));
      this.analytics.log(params);
   }
}
