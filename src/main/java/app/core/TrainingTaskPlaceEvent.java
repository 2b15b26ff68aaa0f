/*
 * Analytics event for a finished main learning session. It reports where the training task took
 * place, the counts of words, problems, topics, hints and mistakes, the topics array and an
 * is_final string. All values are fixed at construction, and getParams turns them into a map keyed
 * by snake_case names.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;

import java.util.Map;

import kotlin.Pair;

import org.json.JSONArray;

public final class TrainingTaskPlaceEvent extends AnalyticsEvent {
    public final AppEvent.EveryDay.TrainingTaskPlace place;

    public final int problemCount;
    public final int mistakesCount;
    public final int hintsCount;
    public final int topicsCount;
    /**
     * The field holds the array reference it was given, and getParams reports that same reference,
     * so later changes to the array show up in params built afterwards.
     */
    public final JSONArray topics;
    public final int totalWords;
    /**
     * Sent as a String, not a boolean, under the key is_final.
     */
    public final String isFinal;

    /**
     * Argument order differs from the field order: total words, problems, topics, hints,
     * mistakes.
     */
    public TrainingTaskPlaceEvent(AppEvent.EveryDay.TrainingTaskPlace place, int totalWords, int problemCount, int topicsCount, JSONArray topics, int hintsCount, String isFinal, int mistakesCount) {
        super(AnalyticsEvent2.MainLearnFinished);

        this.place = place;
        this.totalWords = totalWords;
        this.problemCount = problemCount;
        this.topicsCount = topicsCount;
        this.topics = topics;
        this.hintsCount = hintsCount;
        this.isFinal = isFinal;
        this.mistakesCount = mistakesCount;
    }

    @Override
    public final Map getParams() {
        // The map is rebuilt from the fields on every call. The place is reported through
        // getPlace, so place must be non-null by the time this runs.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair("place", this.place.getPlace()),
                new Pair("total_words", Integer.valueOf(this.totalWords)),
                new Pair("problem_count", Integer.valueOf(this.problemCount)),
                new Pair("topics_count", Integer.valueOf(this.topicsCount)),
                new Pair("topics", this.topics),
                new Pair("hints_count", Integer.valueOf(this.hintsCount)),
                new Pair("is_final", this.isFinal),
                new Pair("mistakes_count", Integer.valueOf(this.mistakesCount))
        });
    }
}
