package app.core;

/**
 * Welcome (vocabulary) test events. The key is not in the tree; it follows the naming of the
 * other event keys (e.g. TrainingSttWordSkip is "training_stt_word_skip").
 */
public enum WelcomeTestEventType implements EventKind {
    WelcomeTestQuestionSkip("welcome_test_question_skip");

    public final String key;

    WelcomeTestEventType(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
