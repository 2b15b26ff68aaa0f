/*
 * Analytics event recording that words in a piece of content were marked known, reported under
 * AnalyticsEvent2.ContentWordsKnown. The constructor stores text, topic, priority, place and
 * sub-level, and getParams turns them into the key-value map sent with the event.
 */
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

    public ContentWordsKnownEvent(String text, long topicId, int wordPriority, AppEvent.EveryDay.ContentPlace place, BrightLevel subLevel) {
        super(AnalyticsEvent2.ContentWordsKnown);
        // Calling getClass on each reference argument throws NullPointerException at once when
        // text, place or subLevel is null; the primitive arguments need no check.
        text.getClass();
        place.getClass();
        subLevel.getClass();
        this.text = text;
        this.topicId = topicId;
        this.wordPriority = wordPriority;
        this.place = place;
        this.subLevel = subLevel;
    }

    @Override
    public final Map getParams() {
        // The (int) cast keeps only the low 32 bits of topicId, so 4294967297 is reported as 1;
        // sub_level carries the BrightLevel object itself, while place is reduced through
        // getPlace.
        return kotlin.collections.MapsKt.mapOf(new Pair("text", this.text), new Pair("topic_id", Integer.valueOf((int) this.topicId)), new Pair("word_priority", Integer.valueOf(this.wordPriority)), new Pair("place", this.place.getPlace()), new Pair("sub_level", this.subLevel));
    }
}
