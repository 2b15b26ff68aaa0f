/*
 * Analytics event with a shared instance for the onboarding language-choice screen being shown;
 * the constructor only forwards the kind.
 */
package app.core;

public final class ChoseLanguageScreenShownEvent extends AnalyticsEvent {
    public static final ChoseLanguageScreenShownEvent CHOSE_LANGUAGE_SCREEN_SHOWN = new ChoseLanguageScreenShownEvent(OnboardingAnalyticsEvent.ChoseLanguageScreenShown);

    public ChoseLanguageScreenShownEvent(EventKind eventKind) {
        super(eventKind);
    }
}
