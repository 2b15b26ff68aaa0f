/*
 * Declares the single accessor the time page's injection reads. The implementing component
 * supplies the TouchFeedbackBinder.
 */
package app.core;

/**
 * Hand injection of OnboardingTimeFragment (no Hilt annotation processor runs): the fragment
 * component implements this and gives the page its touch feedback.
 */
public interface OnboardingTimeFragment_GeneratedInjector {
    TouchFeedbackBinder createTouchFeedbackBinder();
}
