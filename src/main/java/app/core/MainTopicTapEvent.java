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
        Long l = topicId;
        Pair pair5 = new Pair("topic", l);
        return kotlin.collections.MapsKt.mapOf(pair5);
    }
}
