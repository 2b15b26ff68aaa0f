/*
 * Analytics event kinds for a survey flow, each paired with a fixed snake_case key string that
 * getKey returns.
 */
package app.core;

public enum SurveyEvent implements EventKind {
    SurveyStarted("survey_started"),
    SurveySkipped("survey_skipped"),
    SurveyCanceled("survey_canceled"),
    SurveyFinished("survey_finished"),
    SurveyQuestionAnswered("survey_question_answered"),
    SurveyAge("survey_age"),
    SurveyGoal("survey_goal"),
    SurveyDailyUsage("survey_daily_usage"),
    SurveyLearnBefore("survey_learn_before"),
    SurveyLearnNow("survey_learn_now"),
    SurveyHowFast("survey_how_fast"),
    SurveyTimePerDay("survey_time_per_day"),
    SurveyMostDifficult("survey_most_difficult"),
    SurveyBarriers("survey_barriers");

    /**
     * Key string supplied per constant and returned unchanged by getKey; for example,
     * SurveyHowFast gives survey_how_fast.
     */
    public final String key;

    SurveyEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
