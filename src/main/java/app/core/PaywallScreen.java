/*
 * Enumerates paywall screens, each with a string key and an int code; codes rise but are not
 * contiguous (0, 1, 5, then 7 to 10).
 */
package app.core;

public enum PaywallScreen {
    SCREEN_ONBOARDING_OPTIMISM("optimizm", 0),
    SCREEN_FIRST_DAY_AFTER_TRAINING("first_day_after_training", 1),
    SCREEN_FOREVER("forever_offer_3day", 5),
    SCREEN_PAYWALL_CHALLENGE("welcome_main", 7),
    SCREEN_TRIAL_PROGRESS("trial_expired_progress", 8),
    SCREEN_TRIAL_NO_PROGRESS("trial_expired_no_progress", 9),
    SCREEN_AI_DIALOGS_PAYWALL("ai_dialogue_upsale", 10);

    public final int code;
    public final String key;

    /**
     * Takes the key first, then the code.
     */
    PaywallScreen(String key, int code) {
        this.code = code;
        this.key = key;
    }
}
