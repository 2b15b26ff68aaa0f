package app.core;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import java.util.Map;

import kotlin.Pair;

public final class ContentWordsKnownEvent extends AnalyticsEvent {
    public final BrightLevel subLevel;
    public final String text;
    public final AppEvent.EveryDay.ContentPlace place;
    public final long topicId;
    public final int wordPriority;

    public ContentWordsKnownEvent(String str, long j, int i, AppEvent.EveryDay.ContentPlace appEvent$EveryDay$ContentPlace, BrightLevel brightLevel) {
        super(AnalyticsEvent2.ContentWordsKnown);
        // These calls throw NullPointerException before any field is set when a required argument
        // is null.
        str.getClass();
        appEvent$EveryDay$ContentPlace.getClass();
        brightLevel.getClass();
        this.text = str;
        this.topicId = j;
        this.wordPriority = i;
        this.place = appEvent$EveryDay$ContentPlace;
        this.subLevel = brightLevel;
    }

    @Override
    public final Map getParams() {
        // The topic id is narrowed to int, so ids above the int range wrap around in the sent
        // value.
        return kotlin.collections.MapsKt.mapOf(new Pair("text", this.text), new Pair("topic_id", Integer.valueOf((int) this.topicId)), new Pair("word_priority", Integer.valueOf(this.wordPriority)), new Pair("place", this.place.getPlace()), new Pair("sub_level", this.subLevel));
    }
}
