/*
 * Parameterless WelcomeLoader analytics event, shared as INSTANCE. Every WelcomeLoaderEvent equals
 * every other and all share one constant hash, so equality never depends on the kind passed to the
 * constructor.
 */
package app.core;

public final class WelcomeLoaderEvent extends AnalyticsEvent {
   public static final WelcomeLoaderEvent INSTANCE = new WelcomeLoaderEvent(OnboardingAnalyticsEvent.WelcomeLoader);

   public WelcomeLoaderEvent(EventKind type) {
      super(type);
   }

   @Override
   public final String toString() {
      return "WelcomeLoader";
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof WelcomeLoaderEvent) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return 119630297;
   }
}
