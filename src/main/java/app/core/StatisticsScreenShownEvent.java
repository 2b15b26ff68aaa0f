/*
 * Analytics event for the statistics screen being shown; SCREEN_SHOWN_EVENT is a shared,
 * ready-made instance of kind StatisticsScreenShown.
 */
package app.core;

public final class StatisticsScreenShownEvent extends AnalyticsEvent {

    public static final StatisticsScreenShownEvent SCREEN_SHOWN_EVENT =
            new StatisticsScreenShownEvent(StatisticsEvent.StatisticsScreenShown);

    public StatisticsScreenShownEvent(EventKind eventKind) {
        super(eventKind);
    }
}
