/*
 * Describes the end of one welcome-test stage as an analytics event and turns its values into a
 * parameter map. The constructor stores each argument in a public final field and passes the fixed
 * event type to the superclass. getParams then pairs each field with a snake_case key in a fixed
 * order. It copies the pairs into a LinkedHashMap, dropping null values, so the map keeps the
 * order of the pairs.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class TestStageFinishedEvent extends AnalyticsEvent {
    public final int blankValue;
    public final int constructorPhraze;
    public final int constructorPhrazeError;
    public final int questionsCorrect;
    public final int questionsTotal;
    public final boolean shortcut;
    public final int spellingIntoLearningLang;
    public final int spellingIntoLearningLangError;
    public final int step;
    public final String stageLevel;
    public final String subLevel;
    public final int translateFromLearningLang;
    public final int translateFromLearningLangError;
    /**
     * Both word lists are stored as the references passed in and reach getParams unchanged, so
     * later changes the caller makes to them show up in the event's parameters.
     */
    public final ArrayList wordsErrors;
    public final ArrayList wordsShown;
    public final int wweChoose3Inverse;
    public final int wweChoose3InverseError;
    public final int wweError;

    /**
     * Most arguments are adjacent ints whose order here differs from the field order, so two
     * swapped arguments at a call site still compile and put counts under the wrong keys.
     */
    public TestStageFinishedEvent(int step, String stageLevel, String subLevel, boolean shortcut, int questionsTotal, int questionsCorrect, ArrayList wordsShown, ArrayList wordsErrors, int translateFromLearningLang, int spellingIntoLearningLang, int wweChoose3Inverse, int constructorPhraze, int blankValue, int translateFromLearningLangError, int spellingIntoLearningLangError, int wweChoose3InverseError, int constructorPhrazeError, int wweError) {
        super(WelcomeTestEventType.WelcomeTestStageFinished);
        this.step = step;
        this.stageLevel = stageLevel;
        this.subLevel = subLevel;
        this.shortcut = shortcut;
        this.questionsTotal = questionsTotal;
        this.questionsCorrect = questionsCorrect;
        this.wordsShown = wordsShown;
        this.wordsErrors = wordsErrors;
        this.translateFromLearningLang = translateFromLearningLang;
        this.spellingIntoLearningLang = spellingIntoLearningLang;
        this.wweChoose3Inverse = wweChoose3Inverse;
        this.constructorPhraze = constructorPhraze;
        this.blankValue = blankValue;
        this.translateFromLearningLangError = translateFromLearningLangError;
        this.spellingIntoLearningLangError = spellingIntoLearningLangError;
        this.wweChoose3InverseError = wweChoose3InverseError;
        this.constructorPhrazeError = constructorPhrazeError;
        this.wweError = wweError;
    }

    @Override
    public final Map getParams() {
        // Kotlin's mapOf keeps the order of the pairs, so the result runs from step to wwe_error;
        // no two keys repeat, so no pair overrides another.
        Map mapOf = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("step", Integer.valueOf(this.step)), new Pair("stage_level", this.stageLevel), new Pair("sub_level", this.subLevel), new Pair("shortcut", Boolean.valueOf(this.shortcut)), new Pair("questions_total", Integer.valueOf(this.questionsTotal)), new Pair("questions_correct", Integer.valueOf(this.questionsCorrect)), new Pair("words_shown", this.wordsShown), new Pair("words_errors", this.wordsErrors), new Pair("translate_from_learning_lang", Integer.valueOf(this.translateFromLearningLang)), new Pair("spelling_into_learning_lang", Integer.valueOf(this.spellingIntoLearningLang)), new Pair("wwe_choose_3_inverse", Integer.valueOf(this.wweChoose3Inverse)), new Pair("constructor_phraze", Integer.valueOf(this.constructorPhraze)), new Pair("", Integer.valueOf(this.blankValue)), new Pair("translate_from_learning_lang_error", Integer.valueOf(this.translateFromLearningLangError)), new Pair("spelling_into_learning_lang_error", Integer.valueOf(this.spellingIntoLearningLangError)), new Pair("wwe_choose_3_inverse_error", Integer.valueOf(this.wweChoose3InverseError)), new Pair("constructor_phraze_error", Integer.valueOf(this.constructorPhrazeError)), new Pair("wwe_error", Integer.valueOf(this.wweError))});
        LinkedHashMap result = new LinkedHashMap();
        // Only null values are skipped: a null is never a List, so the check falls to true and
        // continues. Every non-null value is copied, including an empty list, and the boxed
        // numbers and shortcut flag are never null.
        for (Map.Entry entry : (Set<Map.Entry>) mapOf.entrySet()) {
            if (entry.getValue() == null) {
                Object value = entry.getValue();
                List list;
                if (value instanceof List) {
                    list = (List) value;
                } else {
                    list = null;
                }
                if (list != null ? ((Collection) list).isEmpty() : true) {
                    continue;
                }
            }
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
