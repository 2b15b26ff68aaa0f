/*
 * Analytics event for a finished training run or for the welcome placement test. The constructor
 * used picks the event name and sets variant, and getParams switches on variant to build the
 * parameter map. The three count fields and the isFinal string carry different meanings in each
 * variant. The data field holds a training place for variants 0 to 2 and a BrightLevel for the
 * test. The first constructor reports MainTrainFinished only when its variant is 2, and
 * MainProblemFinished for any other value.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import java.util.Map;

import kotlin.Pair;

public final class TrainingFinishedEvent extends AnalyticsEvent {
    /**
     * 1 comes from the repeat constructor and 3 from the test constructor; the first constructor
     * stores whatever it is given. getParams handles every value outside 0 to 2 as the test
     * layout, which casts data to BrightLevel.
     */
    public final int variant;
    /**
     * Reported as is_final in the training variants. The test constructor stores the sub-level
     * here, and it is reported as test_level.
     */
    public final String isFinal;
    /**
     * Its type depends on variant, so getParams casts it per branch; see variant for which cast
     * applies.
     */
    public final Object data;

    /**
     * Reported as total_words in the training variants and as result in the test layout.
     */
    public final int totalWords;
    public final int secondCount;
    public final int thirdCount;
    public TrainingFinishedEvent(
                                 final AppEvent.EveryDay.TrainingTaskPlace data,
                                 final int totalWords,
                                 final int mistakesCount,
                                 final int hintsCount,
                                 final String isFinal,
                                 final int variant
                                 ) {
        super(variant == 2 ? AnalyticsEvent2.MainTrainFinished : AnalyticsEvent2.MainProblemFinished);
        // Rejects a null place with a NullPointerException, after the superclass constructor has
        // already run.
        data.getClass();
        this.variant = variant;
        this.data = data;
        this.totalWords = totalWords;
        this.secondCount = mistakesCount;
        this.isFinal = isFinal;
        this.thirdCount = hintsCount;
    }
    /**
     * Repeat-training event, always variant 1. wordsCount goes to secondCount and mistakesCount to
     * thirdCount, matching the words_count and mistakes_count keys that variant 1 reports.
     */
    public TrainingFinishedEvent(
            final AppEvent.EveryDay.TrainingTaskPlace data,
                                  final int totalWords,
                                  final int mistakesCount,
                                  final String isFinal,
                                  final int wordsCount) {
        super(AnalyticsEvent2.MainRepeatFinished);
        this.variant = 1;
        data.getClass();
        this.data = data;
        this.totalWords = totalWords;
        this.secondCount = wordsCount;
        this.isFinal = isFinal;
        this.thirdCount = mistakesCount;
    }

    /**
     * Level is not null-checked here. A null level fails only later, when getParams calls toString
     * on it.
     */
    public TrainingFinishedEvent(final BrightLevel level, final String subLevel, final int questionsCount, final int questionsCorrected, final int score) {
        super(WelcomeTestEventType.WelcomeScreenTestResults);
        variant = 3;
        this.data = level;
        this.isFinal = subLevel;
        this.totalWords = questionsCount;
        this.secondCount = questionsCorrected;
        this.thirdCount = score;
    }

    /**
     * Builds a new map on every call. For variants 0 to 2, place comes from
     * TrainingTaskPlace.getPlace.
     */
    @Override
    public final Map getParams() {
        // In variants 0 and 2 secondCount is reported as mistakes_count and thirdCount as
        // hints_count; in variant 1 secondCount is reported as words_count and thirdCount as mistakes_count.
        switch (this.variant) {
            case 0: {
                return kotlin.collections.MapsKt.mapOf(new Pair[] {
                        new Pair<String, Object>("place", ((AppEvent.EveryDay.TrainingTaskPlace)data).getPlace()),
                        new Pair<String, Object>("total_words", this.totalWords),
                        new Pair<String, Object>("hints_count", this.thirdCount),
                        new Pair<String, Object>("is_final", this.isFinal),
                        new Pair<String, Object>("mistakes_count", this.secondCount)
                });
            }
            case 1: {
                return kotlin.collections.MapsKt.mapOf(new Pair[] {
                        new Pair<String, Object>("place", ((AppEvent.EveryDay.TrainingTaskPlace)data).getPlace()),
                        new Pair<String, Object>("total_words", this.totalWords),
                        new Pair<String, Object>("words_count", this.secondCount),
                        new Pair<String, Object>("mistakes_count", this.thirdCount),
                        new Pair<String, Object>("is_final", this.isFinal)
                });
            }
            // Same keys and values as variant 0; the two differ only in the event name chosen in
            // the constructor.
            case 2: {
                return kotlin.collections.MapsKt.mapOf(new Pair[] {
                        new Pair<String, Object>("place", ((AppEvent.EveryDay.TrainingTaskPlace)data).getPlace()),
                        new Pair<String, Object>("total_words", this.totalWords),
                        new Pair<String, Object>("hints_count", this.thirdCount),
                        new Pair<String, Object>("is_final", this.isFinal),
                        new Pair<String, Object>("mistakes_count", this.secondCount)
                });
            }
            // Maps data's text to sub_level and isFinal to test_level. It then maps totalWords to
            // result, secondCount to questions_total and thirdCount to questions_correct.
            default: {
                return kotlin.collections.MapsKt.mapOf(new Pair[] {
                        new Pair<String, Object>("sub_level", ((BrightLevel)data).toString()),
                        new Pair<String, Object>("test_level", this.isFinal),
                        new Pair<String, Object>("result", this.totalWords),
                        new Pair<String, Object>("questions_total", this.secondCount),
                        new Pair<String, Object>("questions_correct", this.thirdCount)
                });
            }
        }
    }
}
