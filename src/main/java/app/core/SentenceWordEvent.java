/*
 * Analytics event for a hint in the words-in-sentences stage. It carries the sentence and the word
 * with their IDs plus a type string, and exposes them as a parameter map.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public final class SentenceWordEvent extends AnalyticsEvent {

    public final String sentenceText;
    public final long sentenceId;
    public final String wordText;
    public final long wordId;
    public final String type;
    public SentenceWordEvent(String type, String sentenceText, long sentenceId, String wordText, long wordId) {
        super(AnalyticsEvent2.WordsInSentencesStageHint);

        this.type = type;
        this.sentenceText = sentenceText;
        this.sentenceId = sentenceId;
        this.wordText = wordText;
        this.wordId = wordId;
    }

    @Override
    public final Map getParams() {
        // Kotlin's mapOf keeps the pairs in this order; the long IDs are boxed to Long, and null
        // strings go into the map unchecked.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair("type", type),
                new Pair("sentence_text", sentenceText),
                new Pair("sentence_id", sentenceId),
                new Pair("word_text", wordText),
                new Pair("word_id", wordId),
        });
    }
}
