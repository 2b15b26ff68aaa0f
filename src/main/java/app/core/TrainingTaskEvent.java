/*
 * Analytics event for a finished words-in-sentences task. It records where the task happened, the
 * counts of words, hints and mistakes, the lists of topics and sentence ids, and a final-state
 * string. The constructor fixes the event kind and rejects a null place, topic list or sentence
 * list. getParams turns the fields into a seven-entry map keyed by snake_case names, with place
 * reduced to its string form.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class TrainingTaskEvent extends AnalyticsEvent {
    public final AppEvent.EveryDay.TrainingTaskPlace place;
    public final int numWords;
    public final List topics;
    public final List sentencesIds;
    public final int hintsCount;
    public final String isFinal;
    public final int mistakesCount;

    public TrainingTaskEvent(AppEvent.EveryDay.TrainingTaskPlace place, int numWords, List topics, List sentencesIds, int hintsCount, String isFinal, int mistakesCount) {
        // The kind is fixed here, whatever the place or the counts.
        super(AnalyticsEvent2.WordsInSentencesFinished);

        // Calling getClass on null throws NullPointerException, so these three lines act as null
        // checks; isFinal is not checked and may be null.
        place.getClass();
        topics.getClass();
        sentencesIds.getClass();

        this.place = place;
        this.numWords = numWords;
        this.topics = topics;
        this.sentencesIds = sentencesIds;
        this.hintsCount = hintsCount;
        this.isFinal = isFinal;
        this.mistakesCount = mistakesCount;
    }

    @Override
    public final Map getParams() {

        // One slot per parameter; adding a field means growing this array and filling the new
        // slot.
        Pair[] pairs = new Pair[7];
        String place = this.place.getPlace();
        pairs[0] = new Pair("place", place);
        // The int is boxed to Integer because Pair holds objects.
        Integer numWords = this.numWords;
        pairs[1] = new Pair("num_words", numWords);
        pairs[2] = new Pair("topics", this.topics);
        pairs[3] = new Pair("sentences_id", this.sentencesIds);
        Integer hintsCount = this.hintsCount;
        pairs[4] = new Pair("hints_count", hintsCount);
        pairs[5] = new Pair("is_final", this.isFinal);
        Integer mistakesCount = this.mistakesCount;
        pairs[6] = new Pair("mistakes_count", mistakesCount);

        // Kotlin's mapOf keeps insertion order for a non-empty pair list, so the parameters come
        // out in the order shown; every key is distinct, so none overwrites another.
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
}
