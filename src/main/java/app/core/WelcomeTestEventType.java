package app.core;

/**
 * Welcome (vocabulary) test events. The keys are not in the tree; it follows the naming of the
 * other event keys (e.g. TrainingSttWordSkip is "training_stt_word_skip").
 */
public enum WelcomeTestEventType implements EventKind {
    WelcomeTestQuestionSkip("welcome_test_question_skip"),
    WelcomeTestStarted("welcome_test_started"),
    WelcomeTestStageFinished("welcome_test_stage_finished"),
    WelcomeScreenTestResults("welcome_test_results"),
    WelcomeScreenTestResultsAccepted("welcome_test_results_accepted");

    public final String key;

    WelcomeTestEventType(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
