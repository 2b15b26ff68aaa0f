/*
 * Shared analytics event for the MainSecondInfo event, created once with mode 1.
 */
package app.core;

public final class MainSecondInfoState extends AnalyticsEvent {
   public static final MainSecondInfoState INSTANCE = new MainSecondInfoState(AnalyticsEvent2.MainSecondInfo, 1);

   public MainSecondInfoState(EventKind eventName, int mode) {
      super(eventName, mode);
   }
}
