package app.core;

/**
 * Hand injection of PollStartOnboardingFragment (no Hilt annotation processor runs): the fragment
 * component implements this; the page has no fields to inject, so its Hilt base only resolves it.
 */
public interface PollStartOnboardingComponent {
}
