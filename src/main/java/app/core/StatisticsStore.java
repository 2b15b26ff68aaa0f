/*
 * A single shared analytics event whose kind is StatisticsTrainedAllProblemWords, built once in
 * INSTANCE.
 */
package app.core;

public final class StatisticsStore extends AnalyticsEvent {
    public static final StatisticsStore INSTANCE = new StatisticsStore(StatisticsEvent.StatisticsTrainedAllProblemWords);

    public StatisticsStore(EventKind kind) {
        super(kind);
    }
}
