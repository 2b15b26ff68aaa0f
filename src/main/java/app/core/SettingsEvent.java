/*
 * Pairs each settings-related analytics event kind with the fixed string that getKey reports
 * through EventKind. The constants carry nothing else, so two kinds are told apart only by their
 * keys.
 */
package app.core;

/**
 * Event kinds that AnalyticsTrackerImpl lists. No caller shows these keys; they follow the naming of the other event enums (snake case, screen prefix).
 */
public enum SettingsEvent implements EventKind {
    AccessMicro("access_micro"),
    AnswerSoundChanged("settings_answer_sound_changed"),
    AuditionChanged("settings_audition_changed"),
    SttChanged("settings_stt_changed"),
    SettingsScreenShown("settings_shown"),
    ContactSupport("settings_contact_support"),
    BannerTap("settings_banner_tap"),
    SevenDaysTap("settings_seven_days_tap"),
    LevelChanged("settings_level_changed"),
    WordsInDayChanged("settings_words_in_day_changed"),
    TopicsChanged("settings_topics_changed"),
    /**
     * This key starts with deeplink_ and AccessMicro's key starts with access_, not settings_.
     */
    DeeplinkSettingsOpened("deeplink_settings_opened");

    public final String key;

    SettingsEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
