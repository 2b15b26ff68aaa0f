/*
 * Lists the welcome test's loggable events as an EventKind.
 */
package app.core;

/**
 * Welcome (vocabulary) test events. Their keys are nowhere in the tree, and the app reads them
 * from nowhere at run time, so each goes out under its constant's own name.
 */
public enum WelcomeTestEventType implements EventKind {
    WelcomeTestQuestionSkip,
    WelcomeTestStarted,
    WelcomeTestStageFinished,
    WelcomeScreenTestResults,
    WelcomeScreenTestResultsAccepted;

    @Override
    public final String getKey() {
        // name() returns the declared identifier, so renaming a constant changes the key.
        return name();
    }
}
