/*
 * Represents the survey-age analytics event as one shared INSTANCE keyed by SurveyEvent.SurveyAge.
 * Every SurveyAgeState equals every other, and hashCode returns one constant so it agrees with
 * that equality.
 */
package app.core;

public final class SurveyAgeState extends AnalyticsEvent {
   public static final SurveyAgeState INSTANCE = new SurveyAgeState(SurveyEvent.SurveyAge);

   public SurveyAgeState(EventKind key) {
      super(key);
   }

   public String toString() {
      return "SurveyAge";
   }

   public int hashCode() {
      return 1015835400;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SurveyAgeState)) {
         return false;
      }
      return true;
   }
}
