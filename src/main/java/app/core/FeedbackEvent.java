package app.core;

/**
 * Feedback event kinds, each holding the fixed snake_case key returned by getKey().
 */
public enum FeedbackEvent implements EventKind {
    FeedbackAfterLesson("feedback_after_lesson"),
    FeedbackRateUsSkip("feedback_rate_us_skip"),
    FeedbackGiveAdvice("feedback_give_advice"),
    FeedbackRateUs("feedback_rate_us");

    public final String key;

    FeedbackEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
