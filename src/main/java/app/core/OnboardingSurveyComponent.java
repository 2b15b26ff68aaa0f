/*
 * Declares the single accessor the survey pages' injection reads. The implementing component
 * supplies the QuestionViewModelFactory.
 */
package app.core;

/**
 * Hand injection of the survey pages (OnboardingSurveyFragment, no Hilt annotation processor
 * runs): the fragment component implements this and gives them the QuestionViewModel factory.
 */
public interface OnboardingSurveyComponent {
    QuestionViewModelFactory questionViewModelFactory();
}
