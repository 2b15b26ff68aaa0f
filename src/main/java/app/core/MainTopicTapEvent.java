/*
 * Defines an analytics event for a main-topic tap that carries the tapped topic ID.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public final class MainTopicTapEvent extends AnalyticsEvent {
    public final long topicId;

    public MainTopicTapEvent(long topicId) {
        super(AnalyticsEvent2.MainTopicTap);
        this.topicId = topicId;
    }

    @Override
    public final Map getParams() {
        // Reports one parameter, topic, holding the boxed long ID.
        return kotlin.collections.MapsKt.mapOf(new Pair("topic", topicId));
    }
}
